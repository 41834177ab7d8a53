/*
 * Robolectric tests of the winners dashboard, opened from the home screen, against the in-memory
 * Firebase and Play Games stubs. Helpers open the dashboard through MainActivity, read database
 * nodes with a one-shot listener, and lay out the list to reach its first row. The tests cover the
 * ranked row and a withdrawal request written under "winners", a player lookup that fails, a
 * closed dashboard, and the form's checks on empty fields. The database stub is one tree shared by
 * the whole process, so a test that changes it puts the old value back.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.games.PlayersClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hbb20.CountryCodePicker;
import com.ralvirio.quizapp.winners.WinnersListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WinnersTest extends AppTestBase {
    private static DatabaseReference database(String child) {
        return FirebaseDatabase.getInstance().getReference().child(child);
    }

    /**
     * The one-element array lets the anonymous listener hand its value out. The stub posts the
     * listener to the main looper, so the result is only set once idle() has run that post; until
     * then value[0] stays null.
     */
    private static Object read(String child) {
        Object[] value = new Object[1];
        database(child).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /**
     * idle() after taking the new activity lets the stub answers it asked for, which are posted to
     * the main looper, arrive before the test inspects the screen.
     */
    private WinnersListActivity openWinners() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.txtOpenWinner).performClick();
        WinnersListActivity winners = next(home, WinnersListActivity.class);
        idle();
        return winners;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a list that has not been laid out, so layOut
     * must come first.
     */
    private static View row(WinnersListActivity winners) {
        RecyclerView rv = winners.findViewById(R.id.rv);
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void openDashboardRanksThePlayerAndTakesAWithdrawalRequest() throws Exception {
        // The name expected in the row is the one signed-in player of the Play Games stub, ranked
        // first with the 120 points set here.
        setPoints(120);
        WinnersListActivity winners = openWinners();
        View row = row(winners);
        assertEquals("لاعب", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.rank)).getText().toString());
        assertEquals("120", ((TextView) row.findViewById(R.id.score)).getText().toString());
        // The test expects opening the board to have cleared the local points.
        assertEquals(0, points());
        assertEquals("لاعب", ((TextView) rowBoundAfterAnotherWasMade(winners.findViewById(R.id.rv), 0).findViewById(R.id.name)).getText().toString());
        Button reward = row.findViewById(R.id.rewardButton);
        assertEquals(View.VISIBLE, reward.getVisibility());

        reward.performClick();
        View form = winners.findViewById(R.id.layoutOfSendInfo);
        assertEquals(View.VISIBLE, form.getVisibility());
        ((EditText) winners.findViewById(R.id.editTextName)).setText("سعيد");
        ((EditText) winners.findViewById(R.id.editText)).setText("5551234");
        ((CountryCodePicker) winners.findViewById(R.id.ccp)).setCountryForPhoneCode(966);
        winners.sendInfoFirebase(null);
        idle();
        JSONObject requests = (JSONObject) read("winners");
        // The request's key is not known beforehand, so the first key is taken; this holds only
        // while no other entry under "winners" comes first.
        JSONObject request = requests.getJSONObject(requests.keys().next());
        assertEquals("سعيد", request.getString("name"));
        assertEquals("5551234", request.getString("number"));
        assertEquals("966", request.getString("country_code"));
        assertEquals("لاعب", request.getString("playerName"));
        assertEquals(View.GONE, form.getVisibility());
        reward = row(winners).findViewById(R.id.rewardButton);
        assertEquals("تم طلب السحب بنجاح", reward.getText().toString());
        assertFalse(reward.isEnabled());

        reward.performClick();
        // The first back press must only close the form and keep the activity open; the second one
        // finishes it.
        winners.onBackPressed();
        assertEquals(View.GONE, form.getVisibility());
        assertFalse(winners.isFinishing());
        winners.onBackPressed();
        assertTrue(winners.isFinishing());

        // A fresh activity must read the sent request back and still show the button as used and
        // disabled.
        reward = row(openWinners()).findViewById(R.id.rewardButton);
        assertEquals("تم طلب السحب بنجاح", reward.getText().toString());
        assertFalse(reward.isEnabled());
    }

    @Test
    public void aPlayerWhoCannotBeLookedUpStillSeesTheBoard() {
        setPoints(120);
        // With the lookup failing, the name still comes from the leaderboard score, but the reward
        // button must stay hidden.
        PlayersClient.signedOut = true;
        View row = row(openWinners());
        assertEquals("لاعب", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.rewardButton).getVisibility());
    }

    @Test
    public void closedDashboardShowsTheAnnounceDate() {
        // The database stub writes at once, so the dashboard sees "no" when it opens; finally puts
        // "yes" back for the other tests sharing the tree.
        database("winnersDashboard").child("openWinnersDash").setValue("no");
        try {
            WinnersListActivity winners = openWinners();
            TextView date = winners.findViewById(R.id.date_anounce);
            assertEquals(View.VISIBLE, date.getVisibility());
            assertEquals("يعلن الفائزون يوم 1 يناير", date.getText().toString());
            assertEquals(0, ((RecyclerView) winners.findViewById(R.id.rv)).getAdapter().getItemCount());
        } finally {
            database("winnersDashboard").child("openWinnersDash").setValue("yes");
        }
    }

    @Test
    public void withdrawalFormNeedsANameThenANumber() {
        setPoints(120);
        WinnersListActivity winners = openWinners();
        Object before = read("winners");
        winners.sendInfoFirebase(null);
        assertEquals("ادخل الاسم أولا", ShadowToast.getTextOfLatestToast());
        ((EditText) winners.findViewById(R.id.editTextName)).setText("سعيد");
        winners.sendInfoFirebase(null);
        assertEquals("ادخل الرقم أولا", ShadowToast.getTextOfLatestToast());
        // Values are compared as strings because JSONObject does not override equals and either
        // value may be null.
        assertEquals(String.valueOf(before), String.valueOf(read("winners")));
    }
}
