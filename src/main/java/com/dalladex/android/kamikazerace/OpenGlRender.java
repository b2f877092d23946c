/*
 * Runs every frame of the game on the GL thread: onSurfaceCreated sets blend and texture state and
 * loads the logo, onSurfaceChanged maps a fixed 320x480 layout onto the real surface, and
 * onDrawFrame does the rest. A boot counter in GameEngine shows the logo, starts a one-time
 * resource load at boot 10 (fresh, or restored from a saved Bundle when restoreActiv is set) and
 * hands over to menus and game from boot 200. After that, each frame draws the current menu or
 * game, then consumes button activation flags to change menu, pause and car state, all through
 * static GameEngine fields.
 */
package com.dalladex.android.kamikazerace;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGlRender implements GLSurfaceView.Renderer {
	
    /**
     * Guards the one-time load in onDrawFrame; onSurfaceCreated clears it so that a new surface
     * loads everything again.
     */
    boolean AllResourceLoaded=false;
    static float fpstick=0,fpstick2=0;
    
    /**
     * Next slot CalcAverageTick writes; it cycles from 0 to 9, so only the first ten entries of
     * ticklist ever hold ticks.
     */
    int tickindex=0;
    
    float ticksum=0;
    float[] ticklist=new float[100];
    
    private Context context;
    
    /**
     * FPS window state: frames counted since the last report, and times in milliseconds measured
     * from GameEngine.BootTimer.
     */
    long dwFrames=0;
    long dwCurrentTime=0;
    long dwLastUpdateTime=0;
    long dwElapsedTime=0;
    
    /**
     * Average of the last ten ticks, refreshed by CalcAverageTick only when tickindex wraps.
     */
    float dtx=0f;
    
    public OpenGlRender(Context context) {
    	Log.v("KAMIK","RENDER BEGIN\n");
    	this.context = context;
    	              
    	// Stored statically so that GameEngine code and LoadFirstBoot can reach the context
    	// without a renderer reference.
    	GameEngine.cont=context;
    	
    	Log.v("KAMIK","RENDER OK\n");
       }
    
 	/**
 	 * Virtual layout size: game code draws in 320x480 units, and onSurfaceChanged scales those
 	 * units to the real screen.
 	 */
 	int FixWidth=320;
 	int FixHeight=480;
    
    /**
     * Fresh start: classes are set up in mode 0, then postInit gets the GL context and init(0)
     * runs. BootTimer is stamped after these calls, so CalcFps times count from the end of
     * loading.
     */
    void LoadFirstBoot(GL10 gl){
    	
    	              
    	GameEngine.InitClasses(GameEngine.cont,0);
    	
        GameEngine.postInit(gl,GameEngine.cont);
        GameEngine.init(0);
	               
        GameEngine.BootTimer=SystemClock.elapsedRealtime();
        
    	GameEngine.Kamik.hRefresh.sendEmptyMessage(1);		
        
        Log.v("LOAD","LAOD FIRST TIME\n");
    }
    
    /**
     * Restore path: classes are set up in mode 1. If the activity kept a Bundle in main_b, the
     * road, twelve strip car lists, several textures and both 30-entry bridge car arrays are read
     * back before postInit and init(1) run. Each key is the array name plus its index, so
     * bcur_car[12] is read from bcur_car112 and bcur_car2[12] from bcur_car212.
     */
    void LoadSecondBoot(GL10 gl){

    	
    	GameEngine.InitClasses(context,1);
    	 
	    if (GameEngine.Kamik.main_b!=null){
	    	
        	Bundle map=GameEngine.Kamik.main_b;
    		
	    	GameEngine.roady         = map.getFloatArray("roady");
	    	
	    	// Indices 0 to 11 here match the i<12 loop that runs after init(1).
	    	GameEngine.OtherCarsInStrips[0] = (ArrayList)map.getSerializable("othercars0");
	    	GameEngine.OtherCarsInStrips[1] = (ArrayList)map.getSerializable("othercars1");
	    	GameEngine.OtherCarsInStrips[2] = (ArrayList)map.getSerializable("othercars2");
	    	GameEngine.OtherCarsInStrips[3] = (ArrayList)map.getSerializable("othercars3");
	    	GameEngine.OtherCarsInStrips[4] = (ArrayList)map.getSerializable("othercars4");
	    	GameEngine.OtherCarsInStrips[5] = (ArrayList)map.getSerializable("othercars5");
	    	GameEngine.OtherCarsInStrips[6] = (ArrayList)map.getSerializable("othercars6");
	    	GameEngine.OtherCarsInStrips[7] = (ArrayList)map.getSerializable("othercars7");
	    	GameEngine.OtherCarsInStrips[8] = (ArrayList)map.getSerializable("othercars8");
	    	GameEngine.OtherCarsInStrips[9] = (ArrayList)map.getSerializable("othercars9");
	    	GameEngine.OtherCarsInStrips[10] = (ArrayList)map.getSerializable("othercars10");
	    	GameEngine.OtherCarsInStrips[11] = (ArrayList)map.getSerializable("othercars11");
	    		    		    	
	    	GameEngine.button_pause  = (Texture2D)map.getSerializable("pause");
	    	
	    	GameEngine.player  = (Texture2D)map.getSerializable("player");
	    	
	    	GameEngine.explosion = (Texture2D)map.getSerializable("exp");
	    	
	    	GameEngine.bridge=(Texture2D)map.getSerializable("bridge");
	    	
	    	GameEngine.line=(Texture2D)map.getSerializable("line");

	        GameEngine.bcur_car[0]=(bridgecar)map.getSerializable("bcur_car10");
	        GameEngine.bcur_car[1]=(bridgecar)map.getSerializable("bcur_car11");
	        GameEngine.bcur_car[2]=(bridgecar)map.getSerializable("bcur_car12");
	        GameEngine.bcur_car[3]=(bridgecar)map.getSerializable("bcur_car13");
	        GameEngine.bcur_car[4]=(bridgecar)map.getSerializable("bcur_car14");
	        GameEngine.bcur_car[5]=(bridgecar)map.getSerializable("bcur_car15");
	        GameEngine.bcur_car[6]=(bridgecar)map.getSerializable("bcur_car16");
	        GameEngine.bcur_car[7]=(bridgecar)map.getSerializable("bcur_car17");
	        GameEngine.bcur_car[8]=(bridgecar)map.getSerializable("bcur_car18");
	        GameEngine.bcur_car[9]=(bridgecar)map.getSerializable("bcur_car19");
	        
	        GameEngine.bcur_car[10]=(bridgecar)map.getSerializable("bcur_car110");
	        GameEngine.bcur_car[11]=(bridgecar)map.getSerializable("bcur_car111");
	        GameEngine.bcur_car[12]=(bridgecar)map.getSerializable("bcur_car112");
	        GameEngine.bcur_car[13]=(bridgecar)map.getSerializable("bcur_car113");
	        GameEngine.bcur_car[14]=(bridgecar)map.getSerializable("bcur_car114");
	        GameEngine.bcur_car[15]=(bridgecar)map.getSerializable("bcur_car115");
	        GameEngine.bcur_car[16]=(bridgecar)map.getSerializable("bcur_car116");
	        GameEngine.bcur_car[17]=(bridgecar)map.getSerializable("bcur_car117");
	        GameEngine.bcur_car[18]=(bridgecar)map.getSerializable("bcur_car118");
	        GameEngine.bcur_car[19]=(bridgecar)map.getSerializable("bcur_car119");
		    		    		           
	        GameEngine.bcur_car[20]=(bridgecar)map.getSerializable("bcur_car120");
	        GameEngine.bcur_car[21]=(bridgecar)map.getSerializable("bcur_car121");
	        GameEngine.bcur_car[22]=(bridgecar)map.getSerializable("bcur_car122");
	        GameEngine.bcur_car[23]=(bridgecar)map.getSerializable("bcur_car123");
	        GameEngine.bcur_car[24]=(bridgecar)map.getSerializable("bcur_car124");
	        GameEngine.bcur_car[25]=(bridgecar)map.getSerializable("bcur_car125");
	        GameEngine.bcur_car[26]=(bridgecar)map.getSerializable("bcur_car126");
	        GameEngine.bcur_car[27]=(bridgecar)map.getSerializable("bcur_car127");
	        GameEngine.bcur_car[28]=(bridgecar)map.getSerializable("bcur_car128");
	        GameEngine.bcur_car[29]=(bridgecar)map.getSerializable("bcur_car129");
	        
	    	
	    	GameEngine.bcur_car2[0]=(bridgecar)map.getSerializable("bcur_car20");
	        GameEngine.bcur_car2[1]=(bridgecar)map.getSerializable("bcur_car21");
	        GameEngine.bcur_car2[2]=(bridgecar)map.getSerializable("bcur_car22");
	        GameEngine.bcur_car2[3]=(bridgecar)map.getSerializable("bcur_car23");
	        GameEngine.bcur_car2[4]=(bridgecar)map.getSerializable("bcur_car24");
	        GameEngine.bcur_car2[5]=(bridgecar)map.getSerializable("bcur_car25");
	        GameEngine.bcur_car2[6]=(bridgecar)map.getSerializable("bcur_car26");
	        GameEngine.bcur_car2[7]=(bridgecar)map.getSerializable("bcur_car27");
	        GameEngine.bcur_car2[8]=(bridgecar)map.getSerializable("bcur_car28");
	        GameEngine.bcur_car2[9]=(bridgecar)map.getSerializable("bcur_car29");
	        
	        GameEngine.bcur_car2[10]=(bridgecar)map.getSerializable("bcur_car210");
	        GameEngine.bcur_car2[11]=(bridgecar)map.getSerializable("bcur_car211");
	        GameEngine.bcur_car2[12]=(bridgecar)map.getSerializable("bcur_car212");
	        GameEngine.bcur_car2[13]=(bridgecar)map.getSerializable("bcur_car213");
	        GameEngine.bcur_car2[14]=(bridgecar)map.getSerializable("bcur_car214");
	        GameEngine.bcur_car2[15]=(bridgecar)map.getSerializable("bcur_car215");
	        GameEngine.bcur_car2[16]=(bridgecar)map.getSerializable("bcur_car216");
	        GameEngine.bcur_car2[17]=(bridgecar)map.getSerializable("bcur_car217");
	        GameEngine.bcur_car2[18]=(bridgecar)map.getSerializable("bcur_car218");
	        GameEngine.bcur_car2[19]=(bridgecar)map.getSerializable("bcur_car219");
		    		    		           
	        GameEngine.bcur_car2[20]=(bridgecar)map.getSerializable("bcur_car220");
	        GameEngine.bcur_car2[21]=(bridgecar)map.getSerializable("bcur_car221");
	        GameEngine.bcur_car2[22]=(bridgecar)map.getSerializable("bcur_car222");
	        GameEngine.bcur_car2[23]=(bridgecar)map.getSerializable("bcur_car223");
	        GameEngine.bcur_car2[24]=(bridgecar)map.getSerializable("bcur_car224");
	        GameEngine.bcur_car2[25]=(bridgecar)map.getSerializable("bcur_car225");
	        GameEngine.bcur_car2[26]=(bridgecar)map.getSerializable("bcur_car226");
	        GameEngine.bcur_car2[27]=(bridgecar)map.getSerializable("bcur_car227");
	        GameEngine.bcur_car2[28]=(bridgecar)map.getSerializable("bcur_car228");
	        GameEngine.bcur_car2[29]=(bridgecar)map.getSerializable("bcur_car229");
		    		    		    	
    	}	    	

	    GameEngine.postInit(gl,context);
	    GameEngine.init(1);
	    
	    
	    // This runs whether or not a Bundle was found, so every strip list and every bridge car
	    // slot must be non-null by now; RefreshType is applied to each of them after init(1).
	    for (int i=0;i<12;i++)
	    for (int j=0;j<GameEngine.OtherCarsInStrips[i].size();j++)
		    GameEngine.RefreshType(GameEngine.OtherCarsInStrips[i].get(j));
	    
	    for (int i=0;i<30;i++)
	    GameEngine.RefreshType(GameEngine.bcur_car[i]);
	    
	    for (int i=0;i<30;i++)
	    GameEngine.RefreshType(GameEngine.bcur_car2[i]);
	    
	    // refresh holds the code passed to TexturT when the car was chosen (991, 992 or 993 for
	    // player_1, player_2 or player_3, as in the button_r handler) and selects the texture to
	    // rebind; any other value leaves the restored texture in place.
	    if (GameEngine.player.refresh == 991) GameEngine.player.TexturT(GameEngine.player_1,991);
        else if (GameEngine.player.refresh == 992) GameEngine.player.TexturT(GameEngine.player_2,992);
        else if (GameEngine.player.refresh == 993) GameEngine.player.TexturT(GameEngine.player_3,993);
	    
	    // Message 1 goes to the activity's handler only if the game was paused when its state was
	    // saved.
	    if (GameEngine.Pause) GameEngine.Kamik.hRefresh.sendEmptyMessage(1);
        
    	Log.v("LOAD","LAOD SECOND TIME\n");
    }
    
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
					
		// Clears to black and uses flat shading with source-alpha blending, so sprite transparency
		// composes over what is already drawn; alpha test and 2D texturing stay on for every later
		// draw.
		gl.glClearColor(0, 0, 0, 0);

		gl.glShadeModel(GL10.GL_FLAT);		

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
                
        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        
	    // A new surface comes with a new GL context, so the load flag, boot counter and total are
	    // reset, and onDrawFrame replays the logo and loading sequence.
	    AllResourceLoaded=false;
		
		GameEngine.Kamik.total=0;
		
		GameEngine.boot=0;
		
		// The logo is the only texture loaded here; onDrawFrame draws it while boot is below 200
		// and its texture id is non-zero.
		GameEngine.Logo_main=new Texture2D();
		
		GameEngine.Logo_main.loadGLTexture(gl,GameEngine.cont,R.drawable.movie_logo);
		
		Log.v("LOAD","LAOD COMP\n");

	}
	
	/**
	 * Counts frames and, once at least 1000 ms have passed since the last report, computes frames
	 * per second over that window and starts a new one; 45 frames in 1500 ms give 45*1000/1500 =
	 * 30.
	 */
	void CalcFps(){
		dwFrames++;
	    dwCurrentTime = SystemClock.elapsedRealtime()-GameEngine.BootTimer;
	    dwElapsedTime = dwCurrentTime - dwLastUpdateTime;
	    
	    if(dwElapsedTime >= 1000)
	    {
	        float fps = dwFrames * 1000.0f / dwElapsedTime; 
	        dwFrames = 0;
	        dwLastUpdateTime = dwCurrentTime;
	    }		
	}
	
	// Running sum over the last 10 ticks; dtx is updated once per full round
	float CalcAverageTick(float newtick){
		// Subtracting the value about to be overwritten keeps ticksum equal to the sum of slots 0
		// to 9; until the first wrap, the slots not yet written still hold 0.
		ticksum-=ticklist[tickindex];
		ticksum+=newtick;
		ticklist[tickindex] = newtick;
		if (++tickindex == 10) { 
			tickindex = 0;
			// Ten ticks of 16 give ticksum 160 and dtx 16; the method itself always returns 0, so
			// callers read dtx.
			dtx=ticksum/10;
		}		
		return 0;
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
        
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                
        // Message 2 is posted on every frame while KamikazeRace.AdShowed is false.
        if (!KamikazeRace.AdShowed) GameEngine.Kamik.hRefresh.sendEmptyMessage(2);		
                    
        // While boot is below 200 the logo shows; the frame on which boot first reaches 10 also
        // loads resources, and from 200 on the game logic below runs in place of the counter
        // increment at the end.
        if (GameEngine.boot<200){
        	if (GameEngine.Logo_main.textures[0]!=0){ 
        	
        		// 160,240 is the centre of the 320x480 virtual layout.
        		GameEngine.Logo_main.move_object(160,240);
        	
        		GameEngine.Logo_main.draw(gl); 
        	
        	}
        }
		
        // boot is tested before the increment at the end of the frame, so loading happens on the
        // eleventh frame, while the logo is still shown.
        if (!AllResourceLoaded && GameEngine.boot>=10){
        	AllResourceLoaded=true;

        	
        	if (!GameEngine.restoreActiv)
        		LoadFirstBoot(gl);
        	else
        		LoadSecondBoot(gl);                        	
        	
	        Log.v("KAMIK","ALL LOADED");

	        // Set to 100 only after loading finishes; onSurfaceCreated sets it back to 0.
	        GameEngine.Kamik.total=100;
	        
	        
	        
        }
                
        if (GameEngine.boot>=200){
        	// menu 5 draws settings; menu 0 draws the game at 40% brightness behind the start
        	// menu; any other value draws the running game, the pause overlay and the end
        	// sequence.
        	if (GameEngine.menu == 5) GameEngine.Settings(gl);        	
        	else
	        if (GameEngine.menu==0){
	        	
        		// MODULATE multiplies texture colour by the glColor4f value, which makes the 0.4
        		// dimming work; white is restored before the menu so the menu draws at full
        		// brightness.
        		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);        		

	        	gl.glColor4f(0.4f,0.4f,0.4f,1.0f);
	        		        	
	        	GameEngine.DrawGame(1,gl);
	        	
	        	gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
	        	
	        	GameEngine.DrawStartMenu(gl);
	        	
	        } else
        	{
		        	
	        	// When explosion.delay is 100 the scene is tinted by BlackColor, so as BlackColor
	        	// falls toward 0 the game darkens.
	        	if (GameEngine.explosion.delay == 100) {
	        		
	        		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
	
	        		gl.glColor4f(GameEngine.BlackColor, GameEngine.BlackColor, GameEngine.BlackColor, 1.0f);        	
	        	
	        	}


	            // Once BlackColor reaches 0 the game scene is no longer drawn.
	            if (GameEngine.BlackColor>0) {

	            	if (GameEngine.Pause )
		            {
		            		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);		            	
		            		gl.glColor4f(0.4f,0.4f,0.4f,1.0f);
		            }

	        		GameEngine.DrawGame(0,gl);
	        		
		            // The pause menu is drawn after the dimmed game, in full white.
		            if (GameEngine.Pause )
		            {
		            		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);		            		
		            		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		            		GameEngine.PauseMenu(gl);
		            }
	            }	            	
	            	            	            		            	            		            	
	            // Resets the tint so that the screen drawn by menu4 is not darkened.
	            if (GameEngine.explosion.delay==100) {gl.glColor4f(1.0f,1.0f,1.0f,1.0f);}	
	            
	        	if (GameEngine.explosion.delay>=30){
		            	// Message 1 fires on each frame while BlackColor is in (0, 0.1]: 0.08
		            	// triggers it, 0 and 0.15 do not.
		            	if (GameEngine.BlackColor>0 && GameEngine.BlackColor<=0.1f) {
		            		GameEngine.Kamik.hRefresh.sendEmptyMessage(1);     
		            	}
	        		
	        		// Below 100, menu4 gets 0; at 100 it gets the fade progress, so BlackColor
	        		// 0.25 gives 100 - 25 = 75, and Pause is forced off.
	        		if (GameEngine.explosion.delay<100)
	        		GameEngine.menu4(gl,0);
	        		else
	        		{
	        		GameEngine.Pause=false;		        												
	        		GameEngine.menu4(gl,100.0f-GameEngine.BlackColor*100f);	
	        		if (GameEngine.BlackColor <=0) GameEngine.showGame=false;
	        		}
	        		        		
	        	} 
        	}
	        		        			        	
        	// Each handler consumes its activation flag and clears active, so one press acts once;
        	// back, again and r also wait until buttonDelay has counted down to 0.
        	if (GameEngine.button_back.activation && GameEngine.buttonDelay==0 && GameEngine.menu==5){
        		GameEngine.button_back.active=false;
        		GameEngine.button_back.activation=false;
        		
        		// Leaving settings goes to menu 1 if a game is paused, otherwise to the start
        		// menu.
        		if (!GameEngine.Pause) GameEngine.menu=0;
        		else
        		GameEngine.menu=1;
        		
        	}
        	
        	if (GameEngine.button_again.activation && GameEngine.buttonDelay==0){
        		GameEngine.menu=1;
        		GameEngine.button_again.activation=false;
        		GameEngine.GameOver();  		
        		GameEngine.button_again.active=false;	
        	}
        	
        	// This runs before the pause block below and clears activation, so the pause block's
        	// menu handler only sees a press when menu is not 1.
        	if (GameEngine.button_menu.activation && GameEngine.menu==1){
        		
        		GameEngine.button_menu.activation=false;
        		GameEngine.button_menu.active=false;        		
        		GameEngine.GameOver();
        		GameEngine.start=1;
        		GameEngine.menu=0;
        	}
        	
        	// Speed limit and vel are set before GameOver, then the player texture with its
        	// refresh code and its min/max bounds. Car 0 uses 350 and 1.0 with bounds -7..7 by
        	// -8..8, car 1 uses 400 and 1.5, and car 2 uses 500 and 2.0, both with -8..8 by
        	// -11..11. Any other numCarSelect keeps the previous car values but still restarts.
        	if (GameEngine.button_r.activation && GameEngine.buttonDelay==0){
        		
        		
        		if (GameEngine.numCarSelect==0)
				{
						GameEngine.max_speed= 350f; 
						GameEngine.vel=1.0f; 						
				}
        		
				if (GameEngine.numCarSelect==1) 
				{
					GameEngine.max_speed= 400f;
					GameEngine.vel=1.5f; 
				}
				
				if (GameEngine.numCarSelect==2) 
				{
					GameEngine.max_speed= 500f;
					GameEngine.vel=2.0f; 
				}
        		
           		GameEngine.GameOver();
           		        
	        	if (GameEngine.numCarSelect==1){
	        		
	        		GameEngine.player.TexturT(GameEngine.player_2,992);
	        		GameEngine.player.min[0]=-8;
	        		GameEngine.player.min[1]=-11;	        			        		
	        		
	        		GameEngine.player.max[0]=8;
	        		GameEngine.player.max[1]=11;
	        	}
	        	
	        	if (GameEngine.numCarSelect==0){
	        		GameEngine.player.TexturT(GameEngine.player_1,991);
	        		GameEngine.player.min[0]=-7;
	        		GameEngine.player.min[1]=-8;	        			        		

	        		GameEngine.player.max[0]=7;
	        		GameEngine.player.max[1]=8;
	        		
	        	}
	        	
	        	if (GameEngine.numCarSelect==2){
	        		GameEngine.player.TexturT(GameEngine.player_3,993);
	        		GameEngine.player.min[0]=-8;
	        		GameEngine.player.min[1]=-11;	        			        		
	        		
	        		GameEngine.player.max[0]=8;
	        		GameEngine.player.max[1]=11;	        		
	        	}       		
	        		
        		// Starting a race always unpauses and switches to menu 1.
        		GameEngine.menu=1; 
        		GameEngine.button_r.activation=false;
        		GameEngine.button_r.active=false;
        		GameEngine.Pause=false;
        	}	            
	        
	        // These handlers act only while the game is paused.
	        if (GameEngine.Pause){        	  
	        	if (GameEngine.button_menu.activation){
	        		GameEngine.GameOver();
	        		
	        		GameEngine.start=1;        		
	        		GameEngine.button_menu.activation=false;
	        		GameEngine.button_menu.active=false;
	        		GameEngine.button_pause.active=false;
	        		GameEngine.button_pause.activation=false;
	        		GameEngine.Pause=false;	
	        		// Menu and restart both reset PauseTimer2 to 0, dropping the pause time
	        		// gathered so far, while continue adds to it.
	        		GameEngine.PauseTimer2=0;
	        		GameEngine.menu=0;

	        	}
	        	if (GameEngine.button_restart.activation){
	        		GameEngine.button_restart.activation=false;
	        		GameEngine.button_restart.active=false;
	        		GameEngine.button_pause.active=false;
	        		GameEngine.button_pause.activation=false;
	        		GameEngine.Pause=false;
	        		GameEngine.PauseTimer2=0;
	        		GameEngine.GameOver();
	        	}
	        	if (GameEngine.button_continue.activation){
	        		GameEngine.button_continue.activation=false;
	        		GameEngine.button_continue.active=false;
	     	   		GameEngine.button_pause.active=false;
	        		GameEngine.button_pause.activation=false;
	        		GameEngine.Pause=false;   					        						        		
					// Continue restores the speed saved in tmp_speed and adds the time spent
					// paused, measured from startPausePoint, to PauseTimer2 and cutPauseTimer2;
					// pausing at 50000 ms and resuming at 53000 ms adds 3000 to each.
					GameEngine.VelY=GameEngine.tmp_speed;
		 		    GameEngine.PauseTimer2+=SystemClock.elapsedRealtime()-GameEngine.startPausePoint;
		            GameEngine.cutPauseTimer2+=SystemClock.elapsedRealtime()-GameEngine.startPausePoint;
			        // The engine sound restarts only if the sound button is in its active state.
			        if (GameEngine.button_sound.active) GameEngine.sound_engine.start();
	        	}
	        }        
	        	        
	        // buttonDelay drops by one each frame after the handlers and stops at 0, so a non-zero
	        // value holds off back, again and r for that many frames.
	        if (GameEngine.buttonDelay!=0) GameEngine.buttonDelay-=1;
	        
        }
        else
        	GameEngine.boot++;
        
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		 // Screen size is stored for GameEngine, and the viewport covers the whole surface.
		 GameEngine.ScreenHeight=height;
		 GameEngine.ScreenWidth=width;
	     gl.glViewport(0, 0, width, height);
	     
	     
	     Log.v("KAMIK","VIDEO WIDTH  "+(width)+"");
	     Log.v("KAMIK","VIDEO WIDTH  "+(height)+"");	     

	     
	     gl.glMatrixMode(GL10.GL_PROJECTION);
	     gl.glLoadIdentity();
	     
	     // Scale factors from the 320x480 layout to real pixels: a 480x800 surface gives 1.5 and
	     // about 1.667.
	     GameEngine.OrthoW = (float)width/FixWidth;
	     GameEngine.OrthoH = (float)height/FixHeight;
	     
	     // The pixel ortho box, translated by height and rotated 180 degrees about X, maps y to
	     // height - y, putting the origin top-left with y growing down; on a 480-high surface, y
	     // 100 lands 380 pixels from the bottom.
	     gl.glOrthof (0, width, 0, height, 0, 10);
	     
	     gl.glTranslatef(0,height,0);
	     gl.glRotatef(180.0f, 1.0f, 0.0f,0.0f);
	      
	     
	    
	     gl.glMatrixMode(GL10.GL_MODELVIEW);
	     gl.glLoadIdentity();  
	          
	     // Set on the modelview so every later draw in layout units fills the screen; z is scaled
	     // to 0, flattening all depth.
	     gl.glScalef(GameEngine.OrthoW,GameEngine.OrthoH,0);
		
	     // The scissor box covers the whole surface.
	     gl.glEnable(GL10.GL_SCISSOR_TEST);
	     gl.glScissor(0,0,width ,height);
	     
	     
	     
	}
	
	
}
