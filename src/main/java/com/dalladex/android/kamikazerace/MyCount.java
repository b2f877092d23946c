/*
 * A CountDownTimer that records the remaining time: onTick keeps whole seconds in Time and
 * milliseconds in TimeLeft, and both callbacks set finished once zero is reached.
 */
package com.dalladex.android.kamikazerace;

import android.os.CountDownTimer;

public class MyCount extends CountDownTimer {
	 public long Time;
	 public boolean finished;
	 public boolean paused;
	 public long PausedTime;
	 public long FixTime;
	 long TimeLeft=0;
	 public MyCount(long millisInFuture, long countDownInterval) {
	 super(millisInFuture, countDownInterval);
	 }
	 @Override
	 public void onFinish() {
	 Time = 0;
	 finished = true;
	 }
	 @Override
	 public void onTick(long millisUntilFinished) {
	 Time = millisUntilFinished/1000;
	 if (Time == 0 ) finished = true;
	 TimeLeft = millisUntilFinished;
	 }
	 
	 public void Reset(){
		 
	 }
}
