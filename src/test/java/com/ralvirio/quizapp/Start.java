/*
 * Resolves the launcher activity from the package manager instead of naming it, starts it, and
 * prints the application class, the launcher name and the title. It then walks the content view,
 * printing each grid entry and text view. The grid branch has to come before the ViewGroup branch
 * because a GridView is itself a ViewGroup; its entries are read by building each adapter view
 * rather than by walking children.
 */
package com.ralvirio.quizapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app under Robolectric, its host here, from the manifest's launcher, and prints what
 * the home screen shows. Run: mvn -B -q test -Dtest=Start
 */
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = start(launcher, launch);
        System.out.println("== " + app.getApplicationInfo().className + " -> " + launcher.getName() + ": " + home.getTitle());
        print(home.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * The TextView check also comes before ViewGroup, so every TextView subclass, buttons
     * included, prints as [button] instead of being descended into.
     */
    private static void print(View view) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txt);
                System.out.println("[category] " + name.getText());
            }
        } else if (view instanceof TextView) {
            System.out.println("[button] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
