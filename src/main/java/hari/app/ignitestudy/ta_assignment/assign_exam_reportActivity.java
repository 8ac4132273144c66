/*
 * Shows the marks that students got for one assignment, read from a server as a JSON array.
 * onCreate secures and themes the window and hides the list and its header. It then checks
 * connectivity and calls fetchJSON only when a network is present. fetchJSON requests the report
 * as a raw string and hands a non-empty body to writeRecycler, which parses the rows and reveals
 * the list. A failed request, an empty body or an unparseable body shows a toast and closes the
 * activity, and the progress bar is visible only while the request is outstanding.
 */
package hari.app.ignitestudy.ta_assignment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.style.MultiplePulse;

import hari.app.ignitestudy.Network.Api;
import hari.app.ignitestudy.R;
import hari.app.ignitestudy.phppath;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class assign_exam_reportActivity extends AppCompatActivity {

    /**
     * One static instance is shared by every instance of this activity; its url field is the
     * prefix of the Retrofit base URL built in fetchJSON.
     */
    private static final phppath path = new phppath();

    private RecyclerView recyclerView;
    /**
     * Stays null until writeRecycler parses a response, because the adapter is created only from
     * parsed data.
     */
    private RetrofitAdapter_assign_exam retrofitAdapter;
    private String TAG = getClass().getSimpleName();
    LinearLayout list_header;
    SwipeRefreshLayout swipeLayout;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_quiz_report_list);

        // Block screenshots and screen recording of this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getSupportActionBar().setTitle("Mark Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_theme)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.statusbartheme));
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbartheme));
        }

        list_header=findViewById(R.id.list_header);
        // The header stays hidden until writeRecycler has rows to show, so a failed or empty load
        // never leaves column titles over a blank list.
        list_header.setVisibility(View.GONE);

        // initProgressBar must run first because it assigns progressBar; calling setVisibility
        // before it would dereference null.
        initProgressBar();
        progressBar.setVisibility(View.INVISIBLE);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setVisibility(View.GONE);

        swipeLayout = findViewById(R.id.srl);
        // Pull-to-refresh stays off; the fling listener below also sets it to disabled whatever
        // the fling velocity.
        swipeLayout.setEnabled(false);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if(velocityX==0)
                    swipeLayout.setEnabled(false);
                else
                    swipeLayout.setEnabled(false);
                // Returning false tells RecyclerView that the fling was not consumed, so its
                // normal scrolling still happens.
                return false;
            }
        });


        /********************
         * check network connection
         *******************/
        try{
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, and a connection
            // that is still being set up counts as connected.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            if(!isConnected)
                Toast.makeText(getApplicationContext(),"Please connect to Network",Toast.LENGTH_SHORT).show();
            else{
                fetchJSON();
            }
        }catch (Exception e){
            // An exception here is only printed, so no request is made and the screen keeps its
            // hidden list without any message.
            e.printStackTrace();
        }


    }


    private void fetchJSON() {
        progressBar.setVisibility(View.VISIBLE);
        // ScalarsConverterFactory keeps the response body as a plain String, which writeRecycler
        // parses by hand with org.json.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(path.url + "prisma/index.php/Data/").addConverterFactory(ScalarsConverterFactory.create()).build();


        //Creating an object of our api interface
        Api api = retrofit.create(Api.class);

        // The assignment id is read from the "selectedAssignment" intent extra and sent as-is.
        Call<String> call = api.get_assign_mark_by_assignID(getIntent().getStringExtra("selectedAssignment"));

            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can touch views.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            //Got Successfully
                            Log.e("quiz_reportbody-->", response.body());
                            Log.e("quiz_reportrequest-->", call.request().toString());
                            // Only the exact text "[]" counts as empty. A body of "[ ]" would
                            // still reach writeRecycler, which would parse a zero-length array and
                            // show the header over an empty list.
                            if (!response.body().equals("[]")) {
                                writeRecycler(response.body());
                            } else {
                                Toast.makeText(assign_exam_reportActivity.this, "No data in this assignment.." , Toast.LENGTH_LONG).show();
                                finish();
                            }

                        } else {
                            Toast.makeText(assign_exam_reportActivity.this, "No data in this assignment.. ", Toast.LENGTH_SHORT).show();
                            //Handle Server Response null
                            Log.e("onEmptyResponse", "Returned empty response");
                            finish();
                        }
                    } else {
                        //Handle failure
                        Toast.makeText(assign_exam_reportActivity.this, "No data fetched..", Toast.LENGTH_SHORT).show();
                        Log.e("respisSuccessful-->", "No data fetched..");
                        finish();
                    }
                    // This runs after every branch above, because finish() only schedules the
                    // close and does not return from this method.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    //Handle failure
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(assign_exam_reportActivity.this, "No data fetched..", Toast.LENGTH_SHORT).show();
                    // Log error message to help solve any problems
                    Log.e("onFailure--> ", t.toString());
                    finish();
                }
            });


    }


    private void writeRecycler(String response) {
        ArrayList<ModelRecycler_assign_exam> data = new ArrayList<>();
        try {
            JSONArray jA = new JSONArray(response);
            for (int i = 0; i < jA.length(); i++) {
                ModelRecycler_assign_exam obj = new ModelRecycler_assign_exam();
                JSONObject jO = jA.getJSONObject(i);



                // All four keys must be present in each row, or getString throws. A numeric value
                // is turned into text, so a mark of 42 is stored as "42".
                obj.setId(jO.getString("studentID"));
                obj.setName(jO.getString("name"));
                obj.setRoll(jO.getString("roll"));
                obj.setMark(jO.getString("mark"));

                data.add(obj);


            }

            // The adapter is built only after the whole array has parsed, so a bad row in the
            // middle means no rows are shown at all.
            retrofitAdapter = new RetrofitAdapter_assign_exam(this, data);
            recyclerView.setAdapter(retrofitAdapter);
            list_header.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        } catch (JSONException e) {
            // The catch discards any rows already parsed and closes the screen.
            Toast.makeText(this, "No data fetched..", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar up arrow enabled in onCreate, so it acts like the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The single View parameter matches the signature Android uses for an android:onClick handler;
     * the method calls the superclass back behaviour directly.
     */
    public void handleBackButton(View v) {
        super.onBackPressed();
    }



    private void initProgressBar() {
        progressBar=findViewById(R.id.progressBar);
        // The SpinKit MultiplePulse animation replaces the default spinner as the indeterminate
        // drawable.
        progressBar.setIndeterminateDrawable(new MultiplePulse());
    }
}
