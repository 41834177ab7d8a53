/*
 * Downloads a JSON list of quiz categories, shows it as a two-column grid, and on a tap downloads
 * that category's levels, saves them and opens QuestionListActivity. JsonTask fills the parallel
 * lists txt, image and json_url and then calls loadGrid, which hands the lists to MainGridAdapter,
 * so the grid is only built after that download ends. A tap runs levelTask on the json_url entry
 * at the tapped position. Its result goes to saveData, which keeps one preferences file per
 * category. The shared field pd is created by each levelTask before its download and dismissed
 * after it.
 */
package com.ralvirio.quizapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineQuizesActivity extends AppCompatActivity {

    /**
     * These three lists are parallel and indexed by grid position: the caption, the image address
     * and the address of that category's level JSON.
     */
    List<String> txt=new ArrayList<>();
    List<String> image=new ArrayList<>();
    List<String> json_url=new ArrayList<>();

    ProgressDialog pd;

    ProgressBar progressBar;

    RecyclerView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_quizes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("اختبار اونلاين");
        gridView = findViewById(R.id.simpleGridView);
        progressBar=findViewById(R.id.progress);


        // The host comes from the system property "quiz.host", with a fixed default. The result is
        // handled on the main thread in JsonTask.onPostExecute.
        new JsonTask().execute(System.getProperty("quiz.host", "https://quiz-host.example") + "/android_quiz/onlineQuizCategories.json");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes this screen.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public void loadGrid(){

        // The tapped position indexes json_url, which relies on json_url being filled in step with
        // txt.
        MainGridAdapter gridAdapter=new MainGridAdapter(this,txt,image, new MainGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new levelTask().execute(json_url.get(position));
            }
        });
        GridLayoutManager mLayoutManager=new GridLayoutManager(this,2);
        gridView.setLayoutManager(mLayoutManager);
        gridView.setAdapter(gridAdapter);
    }
    /**
     * Fetches one category's level JSON, passes it to saveData, then opens the question list named
     * by the file's last path segment.
     */
    class levelTask extends AsyncTask<String, String, String> {
        String jsonN;
        /**
         * The address is kept so that onPostExecute can take the file name from it.
         */
        String url;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd=new ProgressDialog(OnlineQuizesActivity.this);
            pd.setMessage("انتظر جاري إعداد اللعبة");
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.show();
        }
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            url=params[0];
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();


                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                // Each line is appended with "\n", so the text always ends with a newline, even if
                // the response did not.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);

                }

                // The finally block still runs after this return, disconnecting and closing the
                // reader.
                return buffer.toString();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached after any IOException, a malformed address included. The null result makes
            // onPostExecute only dismiss the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result!=null) {
                String jsonQidString = null;
                try {
                    // If the response is not a JSON object, saveData is skipped and jsonN stays
                    // null. No level list is opened then.
                    JSONObject json=new JSONObject(result);
                    // What gets stored is the parsed object written back out as text, not the raw
                    // response.
                    jsonQidString=json.toString();
                    Uri builtUri=Uri.parse(url);
                      // For an address ending in "/science.json" this gives "science.json". That
                      // name picks the preferences file and is sent as the jsonName extra.
                      jsonN=builtUri.getLastPathSegment();
                    saveData(jsonN,jsonQidString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (pd.isShowing()){
                    pd.dismiss();
                }
                if (jsonN != null) {
                    Intent intent = new Intent(OnlineQuizesActivity.this, QuestionListActivity.class);
                    intent.putExtra("jsonName", jsonN);
                    // The category name extra is a single space.
                    intent.putExtra("CatName", " ");
                    startActivity(intent);
                }
            }
            // This runs for both outcomes, so a null result from a failed download still closes
            // the dialog.
            if (pd.isShowing()){
                pd.dismiss();
            }


        }
    }


    /**
     * Stores a category's levels JSON under "levels" in the preferences file named by name. The
     * "App" file keeps a flag keyed by that name, set to false once the category has been stored.
     */
    public void saveData(String name, String levelsJson) {
        // The "App" file holds one boolean per category name, and it defaults to true for a name
        // never seen.
        SharedPreferences sharedPref = getSharedPreferences("App", Context.MODE_PRIVATE);
        // Only the first download of a category stores it whole; later ones merge below.
        if (sharedPref.getBoolean(name, true)) {

            SharedPreferences sharedPref2 = getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref2.edit();
            editor.putString("levels", levelsJson);
            editor.apply();

            sharedPref = getSharedPreferences("App", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPref.edit();
            // Once the flag is false, later calls for this name take the merge branch.
            editor2.putBoolean(name, false);
            editor2.apply();
        }
        else{
            try {
                JSONObject newJson=new JSONObject(levelsJson);
                // If "levelquest" is missing from the download, getJSONArray throws and nothing is
                // merged.
                JSONArray ja = newJson.getJSONArray("levelquest");

                SharedPreferences sharedPref2 = getSharedPreferences(name, Context.MODE_PRIVATE);
                String json=sharedPref2.getString("levels",null);
                JSONObject oldjson=new JSONObject(json);
                JSONArray jArray = oldjson.getJSONArray("levelquest");
                // New levels are counted by array length only. For example, with 3 stored and 5
                // downloaded, indices 3 and 4 are appended. Entries 0 to 2 are not compared with
                // the download.
                if(ja.length()>jArray.length())
                {
                    // append only the levels that are not stored yet
                    for(int i=jArray.length();i<ja.length();i++){
                        jArray.put(ja.getJSONObject(i));
                        SharedPreferences.Editor editor2 = sharedPref2.edit();
                        // The whole stored object is written again on each pass, so the last write
                        // holds every appended level.
                        editor2.putString("levels", oldjson.toString());
                        editor2.apply();
                    }
                }
                else{
                    // If the download has the same number of levels or fewer, the stored copy is
                    // left as it is.
                    Log.e("noLevel","no new level to add and not the first time");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the category list, fills the three parallel lists and builds the grid. On failure it
     * keeps the progress bar showing.
     */
    class JsonTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();


                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);

                }
                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result!=null) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The "quiz_categories" value is read as text and then parsed as an array.
                    String catgories=object.getString("quiz_categories");

                JSONArray jsonArray=new JSONArray(catgories);
                // A missing key stops the loop at that entry, and earlier entries are kept. txt,
                // which the adapter counts, is filled last, so it is never longer than image or
                // json_url.
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject object1=jsonArray.getJSONObject(i);
                    image.add(object1.getString("image"));
                    json_url.add(object1.getString("jsonName"));
                    txt.add(object1.getString("category"));
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The grid is shown even if parsing stopped partway, with whatever entries were
                // read before the error, possibly none.
                gridView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadGrid();
            } else {
                // On a null result the grid stays hidden and the progress bar stays visible.
                // Nothing here retries the download.
                gridView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

            }

        }
    }
}
