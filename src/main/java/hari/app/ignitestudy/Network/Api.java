/*
 * Declares a form-encoded POST that sends one assignment ID and returns the server's reply as a
 * string.
 */
package hari.app.ignitestudy.Network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    @FormUrlEncoded
    @POST("get_assign_mark_by_assignID")
    Call<String> get_assign_mark_by_assignID(@Field("assignID") String assignID);
}
