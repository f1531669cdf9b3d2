/*
 * Checks the server's command list for a pending remote wipe aimed at this device and, if one is
 * found, erases local data and then acknowledges the command. The steps run in order: cancel all
 * WorkManager work, wipe the evidence vault, wipe protected database state, then call the
 * acknowledge endpoint. Tokens are cleared and a wipe confirmation is saved whether the
 * acknowledgement succeeds or fails. Callers receive a RemoteWipeResult whose state string names
 * the outcome.
 */
package com.selletix.mobile.core.device;

import android.content.Context;

import androidx.work.WorkManager;

import com.selletix.mobile.core.data.SelletixDatabase;
import com.selletix.mobile.core.data.RepositoryFutures;
import com.selletix.mobile.core.evidence.EvidenceVault;
import com.selletix.mobile.core.network.ApiEnvelope;
import com.selletix.mobile.core.network.DeviceCommandAckResponse;
import com.selletix.mobile.core.network.DeviceCommandResponse;
import com.selletix.mobile.core.network.MobileApi;
import com.selletix.mobile.core.security.SecureTokenStore;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

public final class RemoteWipeRepository {
    private final Context context;
    private final MobileApi api;
    private final SelletixDatabase database;
    private final EvidenceVault evidenceVault;
    private final SecureTokenStore tokenStore;

    public RemoteWipeRepository(
        Context context,
        MobileApi api,
        SelletixDatabase database,
        EvidenceVault evidenceVault,
        SecureTokenStore tokenStore) {
        this.context = context;
        this.api = api;
        this.database = database;
        this.evidenceVault = evidenceVault;
        this.tokenStore = tokenStore;
    }

    /**
     * A null or blank uuid returns applied=false with "device_unavailable" at once, without any
     * network call.
     */
    public ListenableFuture<RemoteWipeResult> checkAndApplyAsync(String deviceUuid) {
        if (deviceUuid == null || deviceUuid.trim().isEmpty()) {
            return Futures.immediateFuture(new RemoteWipeResult(false, null, "device_unavailable"));
        }
        return Futures.transformAsync(
            RepositoryFutures.awaitBody(api.deviceCommands(deviceUuid, deviceUuid)),
            commands -> {
                // Only the first matching command is handled; any later pending wipe in the list
                // is left for a later call.
                DeviceCommandResponse pending = findPendingWipe(commands.data, deviceUuid);
                if (pending == null) {
                    return Futures.immediateFuture(new RemoteWipeResult(false, null, "no_wipe_command"));
                }
                // These two calls run synchronously on the thread that completed the commands
                // future, because directExecutor is used. An exception thrown by either one fails
                // the returned future before the database wipe starts.
                WorkManager.getInstance(context).cancelAllWork();
                evidenceVault.wipeAll();
                // The acknowledgement is sent only once the database wipe future succeeds. If that
                // wipe fails, the result fails and acknowledge never runs.
                return Futures.transformAsync(
                    database.wipeProtectedLocalStateAsync(),
                    ignored -> acknowledge(deviceUuid, pending),
                    MoreExecutors.directExecutor());
            },
            MoreExecutors.directExecutor());
    }

    private ListenableFuture<RemoteWipeResult> acknowledge(String deviceUuid, DeviceCommandResponse pending) {
        ListenableFuture<ApiEnvelope<DeviceCommandAckResponse>> request =
            RepositoryFutures.awaitBody(api.acknowledgeDeviceCommand(
                deviceUuid,
                deviceUuid,
                pending.command_uuid));
        // Catching Throwable sends any failure to the fallback, whether from the request or from
        // code inside the transform. The fallback again clears tokens and saves the confirmation
        // with a null acknowledgement time. Once this step is reached, the result always reports
        // applied=true.
        return Futures.catchingAsync(
            Futures.transform(request, ack -> {
                tokenStore.clear();
                tokenStore.saveWipeConfirmation(
                    pending.command_uuid,
                    deviceUuid,
                    ack.data == null ? null : ack.data.acknowledged_at);
                // A reply with no data or no state gives the same "applied_locally_ack_pending"
                // state as the failure path.
                String state = ack.data == null || ack.data.state == null
                    ? "applied_locally_ack_pending"
                    : ack.data.state;
                return new RemoteWipeResult(true, pending.command_uuid, state);
            }, MoreExecutors.directExecutor()),
            Throwable.class,
            ignored -> {
                tokenStore.clear();
                tokenStore.saveWipeConfirmation(pending.command_uuid, deviceUuid, null);
                return Futures.immediateFuture(
                    new RemoteWipeResult(true, pending.command_uuid, "applied_locally_ack_pending"));
            },
            MoreExecutors.directExecutor());
    }

    /**
     * Matching is exact and case-sensitive on device uuid, type "remote_wipe" and state "pending".
     * A null list, or commands with a null device_uuid, yield no match.
     */
    private static DeviceCommandResponse findPendingWipe(List<DeviceCommandResponse> commands, String deviceUuid) {
        if (commands == null) {
            return null;
        }
        for (DeviceCommandResponse command : commands) {
            if (deviceUuid.equals(command.device_uuid)
                && "remote_wipe".equals(command.command_type)
                && "pending".equals(command.state)) {
                return command;
            }
        }
        return null;
    }
}
