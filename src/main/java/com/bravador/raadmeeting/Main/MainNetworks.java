/*
 * Declares the app's server endpoints as Retrofit calls for meetings, chat, recommendations,
 * voting clauses, members, schedules and profile edits. Each method returns a Call that sends
 * nothing until the caller executes or enqueues it. Paths resolve against the base URL of
 * whichever Retrofit instance builds this interface. Most methods take the token before the
 * language, but getMembers, getMessages and the three chats senders take them the other way round.
 * Both are Strings, so a swapped pair still compiles. Some paths are shared by several methods,
 * which differ in what they send or in the model they parse.
 */
package com.bravador.raadmeeting.Main;

import com.google.gson.JsonObject;
import com.bravador.raadmeeting.Main.AddMeetingResponse.AddMeetingResponse;
import com.bravador.raadmeeting.Models.AddRecommendationResponse.AddRecommendationResponse;
import com.bravador.raadmeeting.Models.AddVotingExplanationFileResponse.AddVotingFileResponse;
import com.bravador.raadmeeting.Models.AddVotingItemResponse.AddVotingItemResponse;
import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Models.AvailableDatesResponse.AvailableDatesListResponse;
import com.bravador.raadmeeting.Models.GeneralResponse.GeneralResponse;
import com.bravador.raadmeeting.Models.MeetingDetailsResponse.MeetingDetailsResponse;
import com.bravador.raadmeeting.Models.MeetingListResponse.MeetingListResponse;
import com.bravador.raadmeeting.Models.MeetingSummaryResponse.MeetingSummaryResponse;
import com.bravador.raadmeeting.Models.MembersListResponse.MembersListResponse;
import com.bravador.raadmeeting.Models.MessagesResponse.MessagesResponse;
import com.bravador.raadmeeting.Models.RecommendationsListResponse.RecommendationsListResponse;
import com.bravador.raadmeeting.Models.ScheduleListResponse.ScheduleListResponse;
import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Models.VotingMembersResponse.VotingMembersResponse;
import com.bravador.raadmeeting.Models.VotingResponse.VotingResponse;
import com.bravador.raadmeeting.Models.VotingResultResponse.VotingResultResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MainNetworks {

    /**
     * page is an int, so it is always sent as a query parameter, for example last-meetings?page=1.
     */
    @GET("last-meetings")
    Call<MeetingListResponse> getMeetingList(@Header("Authorization") String token,
                                             @Header("X-localization") String lang,
                                             @Query("page") int pageNumber

    );

    /**
     * date is sent exactly as the caller formats it, alongside the page number.
     */
    @GET("home")
    Call<MeetingListResponse> getSelectedDayMeeting(@Header("Authorization") String token,
                                                    @Header("X-localization") String lang,
                                                    @Query("date") String date,
                                                    @Query("page") int pageNumber
    );

    /**
     * Same path as getMeetingDetails, but the reply is parsed into MeetingSummaryResponse instead.
     */
    @GET("meetings/{id}")
    Call<MeetingSummaryResponse> getSummaryMeeting(@Header("Authorization") String token,
                                                   @Header("X-localization") String lang,
                                                   @Path("id") int id
    );





        /**
         * The JSON object is the request body and its Content-Type is fixed by the Headers
         * annotation. senate_id travels in the query string, not inside the body.
         */
        @POST("meetings/create")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<AddMeetingResponse> createMeeting(
                @Header("Authorization") String token,
                @Header("X-localization") String lang,
                @Body JsonObject body,
                @Query("senate_id") String senate_id
        );




    /**
     * Sends only the token and the push token, as a query parameter. There is no language header
     * and the body is empty.
     */
    @POST("edit-profile")
    Call<UserResponse> updateFcm(
            @Header("Authorization") String token,
            @Query("fcm_android_token") String fcm_android_token
    );


    /**
     * The password goes as a form field in the body, while the meeting id is in the path.
     */
    @FormUrlEncoded
    @POST("finish-meeting/{id}")
    Call<AuthGeneralResponse> finishMeeting(@Header("Authorization") String token,
                                            @Header("X-localization") String lang,
                                            @Path("id") int id,
                                            @Field("password") String password
    );

    /**
     * Both names go in the query string and the file is the only multipart part. The parameter
     * named file_name is bound to en_name.
     */
    @POST("meetings/{id}/add-recommendations")
    @Multipart
    Call<AddRecommendationResponse> addRecommendation(@Header("Authorization") String token,
                                                      @Header("X-localization") String lang,
                                                      @Path("id") int meeting_id,
                                                      @Query("ar_name") String recommendationName,
                                                      @Query("en_name") String file_name,
                                                      @Part MultipartBody.Part file
    );


    /**
     * The path id names the recommendation to delete.
     */
    @POST("recommendations-delete/{id}")
    Call<GeneralResponse> deleteRecommendationsList(@Header("Authorization") String token,
                                                    @Header("X-localization") String lang,
                                                    @Path("id") int recomend_id);


    /**
     * The parameter named meeting_id fills the {id} segment. The list itself goes as a JSON body.
     */
    @POST("recommendations-update/{id}")
    Call<GeneralResponse> submitRecommendationsList(@Header("Authorization") String token,
                                                    @Header("X-localization") String lang,
                                                    @Path("id") int meeting_id,
                                                    @Body JsonObject body);



    @GET("recommendations/{id}")
    Call<RecommendationsListResponse> getRecommendationsList(@Header("Authorization") String token,
                                                             @Header("X-localization") String lang,
                                                             @Path("id") int meeting_id);


    /**
     * The language comes before the token here, and the senate id is a String path segment.
     */
    @GET("members/{id}")
    Call<MembersListResponse> getMembers(
            @Header("X-localization") String lang,
            @Header("Authorization") String token,
            @Path("id") String senateId,
            @Query("page") int page
    );



    /**
     * The language comes before the token here, and the page number is always sent.
     */
    @GET("chats/{id}")
    Call<MessagesResponse> getMessages(
            @Header("X-localization") String lang,
            @Header("Authorization") String token,
            @Path("id")int meetingId,
            @Query("page")int page
    );


    /**
     * One of three methods that post to chats. This one sends plain text as form fields, with the
     * meeting id as a String.
     */
    @FormUrlEncoded
    @POST("chats")
    Call<AuthGeneralResponse> SendMessage(
            @Header("X-localization") String lang,
            @Header("Authorization") String token,
            @Field("message") String message,
            @Field("meeting_id") String meetingId,
            @Field("type") String type

    );


    /**
     * Sends the file as a multipart part, while the meeting id and type go in the query string
     * rather than the body.
     */
    @Multipart
    @POST("chats")
    Call<AuthGeneralResponse> SendMessageFile(
            @Header("X-localization") String lang,
            @Header("Authorization") String token,
            @Part MultipartBody.Part file,
            @Query("meeting_id") String meetingId,
            @Query("type") String type

    );


    /**
     * Adds lat and lng form fields. Retrofit writes each double as its decimal string.
     */
    @FormUrlEncoded
    @POST("chats")
    Call<AuthGeneralResponse> sendLocationMessage(
            @Header("X-localization") String lang,
            @Header("Authorization") String token,
            @Field("message") String message,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("meeting_id") String meetingId,
            @Field("type") String type

    );


    /**
     * Same path as addVotingItem. This one uploads a file part, and addVotingItem sends names in
     * the query with an empty body.
     */
    @POST("meetings/{id}/add-clauses")
    @Multipart
    Call<AddVotingFileResponse> addVotingExplanationFile(
            @Header("Authorization") String token,
            @Header("X-localization") String lang,
            @Path("id") int id,
            @Part MultipartBody.Part file
    );


    /**
     * The password and old_password go as form fields in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("edit-profile")
    Call<UserResponse> editProfile(@Header("Authorization") String token,
                                   @Header("X-localization") String lang,
                                   @Query("name") String name,
                                   @Query("email") String email,
                                   @Query("phone") String phone,
                                   @Field("password") String password,
                                   @Field("old_password") String old_password
    );

    /**
     * Overload that adds a profile image as a multipart part; the passwords are form-data parts
     * beside it and the other fields stay in the query.
     */
    @POST("edit-profile")
    @Multipart
    Call<UserResponse> editProfile(@Header("Authorization") String token,
                                   @Header("X-localization") String lang,
                                   @Query("name") String name,
                                   @Query("email") String email,
                                   @Query("phone") String phone,
                                   @Part MultipartBody.Part password,
                                   @Part MultipartBody.Part old_password,
                                   @Part MultipartBody.Part image
    );


    /**
     * One of several methods that post to edit-profile. This one sends only name, email and phone
     * in the query, with no password or image.
     */
    @POST("edit-profile")
    Call<UserResponse> editPersonalData(@Header("Authorization") String token,
                                   @Header("X-localization") String lang,
                                   @Query("name") String name,
                                   @Query("email") String email,
                                   @Query("phone") String phone

    );

    /**
     * Multipart overload that adds an image part to the same three query fields.
     */
    @POST("edit-profile")
    @Multipart
    Call<UserResponse> editPersonalData(@Header("Authorization") String token,
                                   @Header("X-localization") String lang,
                                   @Query("name") String name,
                                   @Query("email") String email,
                                   @Query("phone") String phone,
                                   @Part MultipartBody.Part image
    );

    /**
     * The refusal reason is a form field. The path id is the meeting being refused.
     */
    @FormUrlEncoded
    @POST("meeting-acceptable/{id}/refuse")
    Call<GeneralResponse> refuseMeeting(@Header("Authorization") String token,
                                        @Header("X-localization") String lang,
                                        @Path("id") int meeting_id,
                                        @Field("cause_of_refuse") String cause
    );

    /**
     * No body; the meeting id in the path is the whole request.
     */
    @POST("meeting-acceptable/{id}/accept")
    Call<GeneralResponse> acceptMeeting(@Header("Authorization") String token,
                                        @Header("X-localization") String lang,
                                        @Path("id") int meeting_id
    );


    /**
     * Posts the voting items as a JSON body. Unlike createMeeting, it sets no explicit
     * Content-Type header.
     */
    @POST("create-vote/{id}")
    Call<GeneralResponse> submitVotingItemsList(@Header("Authorization") String token,
                                                @Header("X-localization") String lang,
                                                @Path("id") int meeting_id,
                                                @Body JsonObject body);


    @GET("meetings/{id}/clauses")
    Call<VotingResponse> getVotingItemsList(@Header("Authorization") String token,
                                            @Header("X-localization") String lang,
                                            @Path("id") int meetingId);


    /**
     * The path id is the clause to remove, not the meeting.
     */
    @POST("delete-clause/{id}")
    Call<GeneralResponse> deleteVote(@Header("Authorization") String token,
                                     @Header("X-localization") String lang,
                                     @Path("id") int voteId);

    /**
     * Sends the Arabic and English names as query parameters and has no body.
     */
    @POST("meetings/{id}/add-clauses")
    Call<AddVotingItemResponse> addVotingItem(@Header("Authorization") String token,
                                              @Header("X-localization") String lang,
                                              @Path("id") int meeting_id,
                                              @Query("ar_name") String ar,
                                              @Query("en_name") String en
    );


    /**
     * Fills two path segments, for example vote/7/accept. Retrofit percent-encodes status because
     * encoding is not switched off.
     */
    @GET("vote/{id}/{status}")
    Call<VotingMembersResponse> getVotingMembersList(@Header("Authorization") String token,
                                                     @Header("X-localization") String lang,
                                                     @Path("id") int vote_id,
                                                     @Path("status") String status

    );


    @GET("meetings/{id}/votes")
    Call<VotingResultResponse> getVotingResultItemsList(@Header("Authorization") String token,
                                                        @Header("X-localization") String lang,
                                                        @Path("id") int id
    );

    /**
     * The parameter order matches getSummaryMeeting: token, then language, then id.
     */
    @GET("meetings/{id}")
    Call<MeetingDetailsResponse> getMeetingDetails(@Header("Authorization") String token,
                                                   @Header("X-localization") String lang,
                                                   @Path("id") int id
    );



    /**
     * Takes no id or page, so the whole list comes back in one reply.
     */
    @GET("available-dates")
    Call<AvailableDatesListResponse> getAvailableDates(@Header("Authorization") String token,
                                                   @Header("X-localization") String lang

    );


    /**
     * page is a boxed Integer. Passing null makes Retrofit leave the page parameter out of the
     * query.
     */
    @GET("meetings/{id}/schedules")
    Call<ScheduleListResponse> getSchedulesList(@Header("Authorization") String token,
                                                @Header("X-localization") String lang,
                                                @Path("id") int MeetingId,
                                                @Query("page") Integer page
    );


}
