/*
 * Package-private tuning values: the timer length and the point costs and rewards, read through
 * fresh instances.
 */
package com.ralvirio.quizapp;

public class settingOfApp {

    int
            timerNum = 60,
            need_help_friend = 10,
            need_help_remove_answer = 20,
            need_help_stop_timer = 30,
            rewardFromAds = 50,
            rewardFromRightAnswer = 20;

}
