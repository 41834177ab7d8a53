package rm.aa.adremover;

import android.text.TextUtils;
import android.util.Log;

import com.ralvirio.quizapp.ads.MyApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;

public class RMApplication extends MyApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
        AdFilterManager adFilterManager = AdFilterManager.getInstance();
        // Load the encrypted rule list from the assets and hand it to the filter manager
        try {
            InputStream inputStream = getAssets().open(Helpers.Decryptor.decrypt("", ""));
            StringBuffer stringBuffer = new StringBuffer();
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuffer.append(line);
                }
                inputStream.close();
            }
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                JSONArray jsonArray = new JSONArray(
                        Helpers.Decryptor.decrypt(stringBuffer.toString(), Helpers.Decryptor
                                .decrypt("", "")));
                for (int i = 0; i < jsonArray.length(); i++) {
                    adFilterManager.rules.add(jsonArray.getString(i));
                }
            }
        } catch (Exception e) {
            Log.w(Helpers.Decryptor.decrypt("", ""),
                    Helpers.Decryptor.decrypt("", "") + e);
            e.printStackTrace();
        }
        registerActivityLifecycleCallbacks(new Lifecycle.Callbacks());
    }
}
