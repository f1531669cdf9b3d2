/*
 * Enrols this device with the server and refreshes its status, turning each server reply into a
 * LocalDevice row. Both async methods chain the API body future into a DAO save and complete with
 * the saved device. When the reply envelope carries no data they complete with null and save
 * nothing. Enrolment sends the build manufacturer, model and OS release, plus the fixed app
 * version, along with the key and thumbprint.
 */
package com.selletix.mobile.core.device;

import android.os.Build;

import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.RepositoryFutures;
import com.selletix.mobile.core.data.entities.LocalDevice;
import com.selletix.mobile.core.network.DeviceEnrolmentRequest;
import com.selletix.mobile.core.network.DeviceResponse;
import com.selletix.mobile.core.network.MobileApi;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class DeviceRepository {
    /**
     * Reported at enrolment and written into every stored LocalDevice row by map, whatever version
     * the server knows.
     */
    private static final String APP_VERSION = "2.1.0";
    private final MobileApi api;
    private final MobileDao dao;

    public DeviceRepository(MobileApi api, MobileDao dao) {
        this.api = api;
        this.dao = dao;
    }

    /**
     * The returned future completes only after saveDeviceAsync finishes, so a failed request or a
     * failed save fails it. lastSyncAt is passed as null here, whereas statusAsync stamps the
     * current time.
     */
    public ListenableFuture<LocalDevice> enrolAsync(String jwk, String thumbprint) {
        DeviceEnrolmentRequest request = new DeviceEnrolmentRequest(
            jwk,
            thumbprint,
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.RELEASE,
            APP_VERSION,
            null);
        return Futures.transformAsync(
            RepositoryFutures.awaitBody(api.enrolDevice(request)),
            envelope -> {
                if (envelope.data == null) {
                    return Futures.immediateFuture(null);
                }
                LocalDevice device = map(envelope.data, thumbprint, null);
                return Futures.transform(
                    dao.saveDeviceAsync(device),
                    ignored -> device,
                    MoreExecutors.directExecutor());
            },
            MoreExecutors.directExecutor());
    }

    /**
     * deviceUuid is passed as both arguments to deviceStatus and acts as the fallback thumbprint
     * below.
     */
    public ListenableFuture<LocalDevice> statusAsync(String deviceUuid) {
        return Futures.transformAsync(
            RepositoryFutures.awaitBody(api.deviceStatus(deviceUuid, deviceUuid)),
            envelope -> {
                if (envelope.data == null) {
                    return Futures.immediateFuture(null);
                }
                // If the server omits client_device_id, the stored thumbprint becomes the device
                // uuid itself.
                String thumbprint = envelope.data.client_device_id == null
                    ? deviceUuid
                    : envelope.data.client_device_id;
                // lastSyncAt is stored as the decimal string of epoch milliseconds, not as a
                // formatted time.
                LocalDevice device = map(envelope.data, thumbprint, Long.toString(System.currentTimeMillis()));
                return Futures.transform(
                    dao.saveDeviceAsync(device),
                    ignored -> device,
                    MoreExecutors.directExecutor());
            },
            MoreExecutors.directExecutor());
    }

    /**
     * A null revocation_state is stored as "not_revoked". last_seen_at is copied as sent, and the
     * app version always comes from APP_VERSION.
     */
    private static LocalDevice map(DeviceResponse data, String thumbprint, String lastSyncAt) {
        return new LocalDevice(
            data.uuid,
            data.status,
            data.revocation_state == null ? "not_revoked" : data.revocation_state,
            thumbprint,
            APP_VERSION,
            data.last_seen_at,
            lastSyncAt);
    }
}
