package com.dalladex.android.kamikazerace;

import java.util.ArrayList;

/**
 * The list is newest-first: PushTimer inserts at index 0, so get(0) reads the timer pushed
 * last, and get(size()-1) in ReturnTimeToStart the oldest, whose FixTime is the starting length.
 */
public class CountDown {
	
	
	MyCount coun;
	boolean Block=false;
	ArrayList<MyCount> timerList=new ArrayList<MyCount>(); 

	CountDown(){
		
	}
	
    public void PushTimer(long len){
    	coun = new MyCount(len, 100);
    	coun.FixTime = len;
    	timerList.add(0,coun);
    	coun=null;	
    }  
    
    public void RemoveAll(){
    }
    
    public void PausedProcessUp(){
    	if (timerList.size()>0){
    		// Copies the remaining milliseconds that MyCount.onTick last stored.
    		MyCount temp=timerList.get(0);
    		temp.PausedTime = temp.TimeLeft;
    	}	
    }
    
    public void PausedProcessDown(){
    	if (timerList.size()>0){
    		PushTimer (timerList.get(0).PausedTime);
    	}	
    }
    
    public void ReturnTimeToStart(){
    	if (timerList.size()>0){
    		PushTimer (timerList.get(timerList.size()-1).FixTime);
    	}	
    }
    
}
