/*
 * Draws a non-negative integer as a row of sprites: Draw splits it into digits, least significant
 * first, and DrawNumber draws them most significant first, advancing the inherited x by width for
 * each digit.
 */
package com.dalladex.android.kamikazerace;

import javax.microedition.khronos.opengles.GL10;

public class Digits extends Texture2D{

	int i,j;
	int max_i,max_j;
	int[] n=new int[10];
	int num_digits;
	
	public void Init(){
		
		max_i = 1;		
		max_j = 10;
		
		j=0;
		i=0;
		
		num_digits=0;
	}
	
    /**
     * Zero counts as one digit, while a negative number counts none and draws nothing. Each digit
     * d is passed to draw2 as d+1, so 305 gives n = {6,1,4}, drawn as 4, 1, 6.
     */
    float Draw(GL10 gl,int color,int number,float width,float w,float h,boolean centr,boolean left){
    	
		i=color;
		
		if (number==0) num_digits=1;
		else
			num_digits=0;
		
		int tmp=number;
		
		int t[]=new int[10];
		while (tmp>0){
			tmp=tmp/10;
			num_digits++;
		}
		
		if (num_digits!=0) 
		for (int k=0;k<num_digits;k++){
			
			t[k]=number % 10;
			number = number / 10;
			n[k]=t[k]+1;

		}

		return DrawNumber(gl,width,w,h,centr,left);
    }
  
    
    /**
     * Returns the start offset plus width for each digit: centred, three digits of width 10 give
     * -15 + 30 = 15.
     */
    float DrawNumber(GL10 gl,float width,float w,float h,boolean centr,boolean left){
    	int dy;
    	
    	if (centr) dy=(int)(-width*num_digits/2);
    	else
    		if (left) dy=(int)(-width*num_digits);
    		else dy=0;
    	
    	for (int k=num_digits-1;k!=-1;k--){
    		
        	x+=width;
    		draw2(gl,1,n[k],1,max_j);
        	dy+=(int)width;
    	}
    	
    	return dy;
    }
	
	
}
