/*
 * Hides the views of each resumed activity whose runtime class name appears in AdFilterManager's
 * rules, by walking the window's view tree.
 */
package rm.aa.adremover;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class Lifecycle {
    /**
     * Hides every view of a resumed activity whose class name is one of the filter rules.
     */
    public static class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // The walk runs only on resume, so views added after that stay visible until the next
            // resume.
            hide(activity.getWindow().getDecorView());
        }

        private void hide(View view) {
            // The match is on the exact class name, so an unlisted subclass stays visible. The
            // children of a hidden group are still walked.
            if (AdFilterManager.getInstance().rules.contains(view.getClass().getName())) {
                view.setVisibility(View.GONE);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    hide(group.getChildAt(i));
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
