/*
 * Shows the leaderboard winners and lets the signed-in winner send a payout request. getData reads
 * the "winnersDashboard" node once; if it is open, the top scores and the current player load at
 * the same time, and otherwise the announcement date is shown. Scores are appended to four
 * parallel lists that the adapter reads by index. Each answer, whether scores, the player's name
 * or the sent-status query, leads to loadActivityData, which builds a new adapter from the current
 * field values. A row's button shows the send form, and sendInfoFirebase pushes the request under
 * "winners" and then checks the sent status again.
 */
package com.ralvirio.quizapp.winners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.hbb20.CountryCodePicker;
import com.ralvirio.quizapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WinnersListActivity extends AppCompatActivity {
    RecyclerView rv;
    ProgressBar progressBar;
    TextView dateAnounceWinners;
    EditText editText,editTextName;
    /**
     * These four lists stay in step: index i in each holds the same leaderboard entry. They are
     * passed to every adapter by reference, so rows appended here show up on the next rebuild.
     */
    List<String> name = new ArrayList<>();
    List<String> rank = new ArrayList<>();
    List<String> score = new ArrayList<>();
    List<Uri> image = new ArrayList<>();
    String anounce_date;
    String dash_duration;
    String dash_id;
    String numberofwinners;
    Context context;
    private AdView mAdView;
    String currentPlayerName = "";
    LinearLayout sendInfoLayout;
    CountryCodePicker ccp;
    /**
     * This default is kept until the picker reports a selection.
     */
    String country_code="+20";
    /**
     * True when the "winners" node has an entry whose playerName equals currentPlayerName. Only
     * the query sets it, and each new adapter copies it.
     */
    boolean isCurrentPlayerSend = false;
    WinnersListAdapter myAdapter;
    boolean connected =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);

        // Keeps the current orientation, so turning the device does not recreate the activity and
        // repeat the database and leaderboard loads.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("الفائزين");

        // This is a fallback id; getData replaces it with the id stored in the database.
        dash_id = getResources().getString(R.string.leaderboard_id);
        context = this;

        rv = findViewById(R.id.rv);
        progressBar = findViewById(R.id.progress);
        dateAnounceWinners = findViewById(R.id.date_anounce);
        editText = findViewById(R.id.editText);
        editTextName = findViewById(R.id.editTextName);
        sendInfoLayout = findViewById(R.id.layoutOfSendInfo);


        //country code picker
        ccp = findViewById(R.id.ccp);
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                country_code = ccp.getSelectedCountryCode();
            }
        });


        // Every other load starts from this single database read.
        getData();



    }


    /**
     * A new adapter is built on each call instead of notifying the old one, because the adapter
     * takes currentPlayerName and isCurrentPlayerSend once at construction. The lists go by
     * reference, so the rows show everything appended so far.
     */
    public void loadActivityData(){

        rv.setLayoutManager(new LinearLayoutManager(this));
         myAdapter = new WinnersListAdapter(this, name, rank, score, image, currentPlayerName, isCurrentPlayerSend, new WinnersListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendInfoLayout.setVisibility(View.VISIBLE);
            }
        });
        rv.setAdapter(myAdapter);

    }

    /**
     * First submits the locally saved points to the leaderboard from resources. Then it turns the
     * database duration into a LeaderboardVariant time span: 1 gives 0 (daily), 2 gives 1
     * (weekly), and anything else gives 2 (all-time). For example, dashboard_duration "2" loads
     * the weekly top scores of dashId.
     */
    public void getWinnerFromDashBoard(final int NumberOfWinners  , int time , String dashId) {

        SharedPreferences getPoint = getSharedPreferences("points", Context.MODE_PRIVATE);

        // If no points were ever saved, 500 is submitted.
        int myPointsUpdate = getPoint.getInt("getpoints" , 500);

        //points
        PlayGames.getLeaderboardsClient(this)
                .submitScore(getString(R.string.leaderboard_id), myPointsUpdate);


        // get winner
        int time_span = 2;
        if(time == 1){
            time_span = 0;
        }
        else if(time ==2){
            time_span =1;
        }
        else{
            time_span =2;
        }


        // Asks for at most NumberOfWinners public entries, with forceReload true so cached scores
        // are not used.
        PlayGames.getLeaderboardsClient(this).loadTopScores(dashId , time_span , LeaderboardVariant.COLLECTION_PUBLIC , NumberOfWinners , true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {

                // Everything in this loop runs once per returned score, the status query and
                // adapter rebuild included. With zero scores, nothing below runs: the progress bar
                // stays visible and the saved points are not reset.
                for (    LeaderboardScore s :leaderboardScoresAnnotatedData.get().getScores()) {
                    Log.d("PlayGames" , "player" + s.getScoreHolderDisplayName()  + " id:"+s.getRawScore() + " Rank: " + s.getRank() );
                    name.add(s.getScoreHolderDisplayName());
                    rank.add(s.getDisplayRank()+"");
                    score.add(s.getDisplayScore());
                    image.add(Uri.parse(s.getScoreHolderIconImageUrl()));

                    knowIfCurrentWinnerAlreadySendInfo();
                    loadActivityData();

                    progressBar.setVisibility(View.GONE);
                    SharedPreferences setPoint = context.getSharedPreferences("points", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myedit = setPoint.edit();
                    // commit writes synchronously, so the 0 is stored before the callback returns.
                    myedit.putInt("getpoints", 0 );
                    myedit.commit();

                }



            }
        });


    }

    public void getCurrentPlayerData(){

        PlayersClient playerClient = PlayGames.getPlayersClient(this);

        playerClient.getCurrentPlayer().addOnCompleteListener(task -> {
            // Signed out or offline, the player is not known and the name stays empty.
            if (!task.isSuccessful()) {
                return;
            }
            Log.d("current player name " , task.getResult().getDisplayName());
            currentPlayerName = task.getResult().getDisplayName();
            // The scores may have come first: the player's own row and sent request are looked
            // up again with the name.
            knowIfCurrentWinnerAlreadySendInfo();
        });
    }
    /**
     * Each of the five children read below must exist, because getValue() returns null for a
     * missing child. number_of_winners and dashboard_duration must also be integer strings for
     * parseInt.
     */
    public void getData(){
        FirebaseDatabase.getInstance().getReference().child("winnersDashboard").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if(snapshot.exists()){
                    dash_id=snapshot.child("dashboard_id").getValue().toString();
                    anounce_date=snapshot.child("date_anounce_winners").getValue().toString();
                    numberofwinners=snapshot.child("number_of_winners").getValue().toString();
                    dash_duration=snapshot.child("dashboard_duration").getValue().toString();


                    // Only the exact string "yes" opens the board. Any other value shows the
                    // announcement date instead.
                    if(snapshot.child("openWinnersDash").getValue().toString().equals("yes")){
                        getWinnerFromDashBoard(Integer.parseInt(numberofwinners) , Integer.parseInt(dash_duration) , dash_id);
                        getCurrentPlayerData();
                        dateAnounceWinners.setVisibility(View.GONE);
                    }
                    else{

                        dateAnounceWinners.setVisibility(View.VISIBLE);
                        dateAnounceWinners.setText(anounce_date);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read leaves the progress bar and the empty list on screen.
                Toast.makeText(WinnersListActivity.this, "هناك خطأ حدث، الرجاء المحاولة مرة آخرى", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the lists are still empty, so the RecyclerView gets an empty adapter
        // until the data arrives.
        loadActivityData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen like back.
        if(item.getItemId()==android.R.id.home){
            finish();
        }


        return super.onOptionsItemSelected(item);
    }



    /**
     * The name is checked before the number, so if both are empty only the name message is shown.
     * Each send pushes a new child with its own key, so sending again adds another entry. The
     * success toast and hiding of the form do not wait for the write to finish.
     */
    public void sendInfoFirebase(View v){

        String number = editText.getText().toString();
        // This local name hides the list field of the same name.
        String name = editTextName.getText().toString();

        if(name.length() > 0){
            if(number.length() > 0){

                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("winners");

                Map wins = new HashMap();
                wins.put("name" , name);
                wins.put("number" , number);
                wins.put("country_code" , country_code);
                wins.put("playerName" , currentPlayerName);

                databaseReference.push().setValue(wins);
                Toast.makeText(this, "تم تسجيل طلب سحب الأرباح بنجاح", Toast.LENGTH_SHORT).show();
                sendInfoLayout.setVisibility(View.GONE);


                if(v != null){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                // Runs the status query again, so that the rebuilt rows can show the button as
                // sent.
                knowIfCurrentWinnerAlreadySendInfo();

            }
            else{
                Toast.makeText(this, "ادخل الرقم أولا", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(this, "ادخل الاسم أولا", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Matches "winners" entries by playerName. While currentPlayerName is still empty, it matches
     * entries that were saved with an empty playerName.
     */
    public void knowIfCurrentWinnerAlreadySendInfo(){

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("winners");


        Query checkUser = databaseReference.orderByChild("playerName").equalTo(currentPlayerName);


        checkUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                        if(snapshot.exists()){

                            isCurrentPlayerSend = true;

                        }
                        else{

                            isCurrentPlayerSend = false;

                        }

                // The adapter is rebuilt for both results, so the button label and its enabled
                // state follow the new flag.
                loadActivityData();

            }

            // When the query fails, isCurrentPlayerSend keeps its previous value and the rows are
            // not rebuilt.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back closes an open send form first; only when the form is hidden does it leave the
        // screen.
        if(sendInfoLayout.getVisibility() == View.VISIBLE){
            sendInfoLayout.setVisibility(View.GONE);

        }else{
            super.onBackPressed();
        }


    }
}
