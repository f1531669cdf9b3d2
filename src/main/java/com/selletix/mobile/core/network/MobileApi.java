/*
 * Retrofit interface declaring each mobile endpoint; each method returns a Call that the caller
 * executes or enqueues. Apart from login, refresh, logout, changePassword and enrolDevice, every
 * method sends the device UUID in an X-Mobile-Device-UUID header. JSON replies come wrapped in
 * ApiEnvelope, while downloadEvidence and reportExport return a raw ResponseBody and
 * uploadSessionHead returns Void. createUploadSession returns a session, and uploadSession,
 * uploadSessionHead, uploadChunk, completeUpload, assureUpload and cancelUpload all address a
 * session through its UUID in the {upload} path segment.
 */
package com.selletix.mobile.core.network;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public interface MobileApi {
    @POST("mobile/auth/login") Call<ApiEnvelope<LoginResponse>> login(@Body LoginRequest request);
    /**
     * Declares no parameters, so any refresh credential has to be attached outside this interface,
     * for instance by an OkHttp interceptor or authenticator.
     */
    @POST("mobile/auth/refresh") Call<ApiEnvelope<LoginResponse>> refresh();
    /**
     * The header name is repeated as a literal on each method, so renaming it means editing every
     * declaration.
     */
    @GET("mobile/auth/session") Call<ApiEnvelope<SessionResponse>> session(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @POST("mobile/auth/logout") Call<ApiEnvelope<Map<String,Object>>> logout();
    @POST("mobile/auth/password") Call<ApiEnvelope<Map<String,Object>>> changePassword(@Body ChangePasswordRequest request);
    @GET("mobile/summary") Call<ApiEnvelope<SummaryResponse>> summary(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @GET("mobile/tasks") Call<ApiEnvelope<List<TaskResponse>>> tasks(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @GET("mobile/assignments") Call<ApiEnvelope<List<AssignmentResponse>>> assignments(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @GET("mobile/issues") Call<ApiEnvelope<List<IssueResponse>>> issues(@Header("X-Mobile-Device-UUID") String deviceUuid);
    /**
     * conflicts and diagnostics return untyped maps, so callers read keys by name and get whatever
     * value types the JSON converter produces.
     */
    @GET("mobile/conflicts") Call<ApiEnvelope<List<Map<String,Object>>>> conflicts(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @GET("mobile/sync/diagnostics") Call<ApiEnvelope<Map<String,Object>>> diagnostics(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @GET("mobile/reference-data") Call<ApiEnvelope<ReferenceDataResponse>> referenceData(@Header("X-Mobile-Device-UUID") String deviceUuid);
    /**
     * Posts a ProgressRequest and gets a ProgressResponse back; progressSubmission reads one by
     * submission UUID.
     */
    @POST("mobile/progress-submissions") Call<ApiEnvelope<ProgressResponse>> submitProgress(@Header("X-Mobile-Device-UUID") String deviceUuid, @Body ProgressRequest request);
    @GET("mobile/progress-submissions/{submission}") Call<ApiEnvelope<ProgressResponse>> progressSubmission(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("submission") String submissionUuid);
    @GET("mobile/projects") Call<ApiEnvelope<List<ProjectResponse>>> projects(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @GET("mobile/projects/{project}") Call<ApiEnvelope<ProjectResponse>> project(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("project") String projectUuid);
    @GET("mobile/projects/{project}/activities") Call<ApiEnvelope<List<ActivityResponse>>> projectActivities(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("project") String projectUuid);
    @GET("mobile/activities/{activity}") Call<ApiEnvelope<ActivityResponse>> activity(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("activity") String activityUuid);
    @GET("mobile/evidence-requirements") Call<ApiEnvelope<List<EvidenceRequirementResponse>>> evidenceRequirements(@Header("X-Mobile-Device-UUID") String deviceUuid);
    @GET("mobile/activities/{activity}/submissions") Call<ApiEnvelope<List<ActivitySubmissionResponse>>> activitySubmissions(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("activity") String activityUuid);
    /**
     * The device appears twice, once as the header and once as the {device} path segment
     * (pathDeviceUuid), and nothing here makes the two equal.
     */
    @GET("mobile/devices/{device}/status") Call<ApiEnvelope<DeviceResponse>> deviceStatus(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("device") String pathDeviceUuid);
    @GET("mobile/devices/{device}/commands") Call<ApiEnvelope<List<DeviceCommandResponse>>> deviceCommands(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("device") String pathDeviceUuid);
    /**
     * The {command} segment takes a command_uuid as listed by deviceCommands.
     */
    @POST("mobile/devices/{device}/commands/{command}/acknowledge") Call<ApiEnvelope<DeviceCommandAckResponse>> acknowledgeDeviceCommand(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("device") String pathDeviceUuid, @Path("command") String commandUuid);
    /**
     * Creates the session whose UUID the other upload methods put in their {upload} segment.
     */
    @POST("mobile/uploads") Call<ApiEnvelope<UploadSessionResponse>> createUploadSession(@Header("X-Mobile-Device-UUID") String deviceUuid, @Body UploadSessionRequest request);
    @GET("mobile/uploads/{upload}") Call<ApiEnvelope<UploadSessionResponse>> uploadSession(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("upload") String uploadUuid);
    /**
     * Returns Call<Void>, so only the status code and response headers are available, not a
     * session body.
     */
    @HEAD("mobile/uploads/{upload}") Call<Void> uploadSessionHead(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("upload") String uploadUuid);
    /**
     * Each chunk sends its byte offset and its SHA-256 as headers beside the raw RequestBody; the
     * offset is a long so positions past 2 GiB fit. For example, the second chunk of 1 MiB pieces
     * is sent with offset 1048576.
     */
    @PUT("mobile/uploads/{upload}/chunks") Call<ApiEnvelope<UploadSessionResponse>> uploadChunk(@Header("X-Mobile-Device-UUID") String deviceUuid, @Header("X-Chunk-Offset") long offset, @Header("X-Chunk-SHA256") String sha256, @Path("upload") String uploadUuid, @Body RequestBody body);
    @POST("mobile/uploads/{upload}/complete") Call<ApiEnvelope<UploadSessionResponse>> completeUpload(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("upload") String uploadUuid, @Body UploadCompleteRequest request);
    /**
     * Returns an EvidenceObjectResponse rather than the session.
     */
    @POST("mobile/uploads/{upload}/assure") Call<ApiEnvelope<EvidenceObjectResponse>> assureUpload(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("upload") String uploadUuid);
    /**
     * DELETE on the session path, answered with an UploadSessionResponse.
     */
    @DELETE("mobile/uploads/{upload}") Call<ApiEnvelope<UploadSessionResponse>> cancelUpload(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("upload") String uploadUuid);
    /**
     * Takes no device header; the device is described only by the DeviceEnrolmentRequest body.
     */
    @POST("mobile/devices") Call<ApiEnvelope<DeviceResponse>> enrolDevice(@Body DeviceEnrolmentRequest request);
    @Streaming
    @GET("mobile/evidence/{evidence}/download") Call<ResponseBody> downloadEvidence(@Header("X-Mobile-Device-UUID") String deviceUuid, @Path("evidence") String evidenceUuid);
    /**
     * Same path as reportExport with a free-form query map; this one parses the envelope into
     * ReportOverviewResponse.
     */
    @GET("mobile/reports/overview") Call<ApiEnvelope<ReportOverviewResponse>> reportOverview(@Header("X-Mobile-Device-UUID") String deviceUuid, @QueryMap java.util.Map<String, String> query);
    @GET("mobile/reports/overview") Call<okhttp3.ResponseBody> reportExport(@Header("X-Mobile-Device-UUID") String deviceUuid, @QueryMap java.util.Map<String, String> query);
}
