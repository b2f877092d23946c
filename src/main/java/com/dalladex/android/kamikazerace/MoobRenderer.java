/*
 * Bridges a native game engine to Android: GLSurfaceView calls the renderer, which forwards
 * surface setup, size and queued touches to native code and, on each frame, polls native for
 * requests. These requests cover sounds, scores, achievements and UI actions, and are carried out
 * with MediaPlayer slots or posted to the activity's UI thread. Sound and request ids are enum
 * ordinals shared with native, where 0 means none. The static flag MoobGLSurface.bLoadRender
 * separates the first surface setup, which initialises native state, from later ones, which only
 * rebuild GL resources.
 */
package com.dalladex.android.kamikazerace;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MoobRenderer
	implements GLSurfaceView.Renderer
{
	// Native Methods
	private static native void	nativeInit( String FULL_PATH, String DeviceID );
	private static native void	nativeResize( int w, int h );
	private static native void	nativeRender();
	private static native void	nativeInitGL();
	
	private static native int	nativeAchivments();
	private static native int	nativeOpenFaceBook();
	private static native int	nativeOpenTwitter();
	private static native int	nativeOpenLeaderboard();
	private static native String	nativeSetName();
	private static native int	nativeSendScore();
	
	private static native int	nativeScoreL1();
	private static native int	nativeScoreL2();
	private static native int	nativeScoreL3();
	
	private static native int	nativeTellaFriend();
	private static native int	nativeGameFeed();
	private static native void	nativeFaceBookComplete();
	
	private static native int	nativeVideo();
	private static native int	nativeHeyzap();
	private static native int	nativeDaily();
	private static native int	nativeBuyFeatureCoins();
	
	private static native void	nativeTouch( int act, int x, int y, int id );
	private static native int	nativeStopSound();
	private static native int	nativePlaySound();
	private static native int	nativePlaySoundLoop();
	private static native int	nativeVoidCall();
	
	
	
	/**
	 * Static so players survive a new renderer instance; the constructor allocates it only before
	 * the first render, and indices must stay below 30.
	 */
	static MediaPlayer[] sounds;
	
	private Context context;
	private static final String TAG = "Renderer";
	private static boolean loadOF = false;
	
	/**
	 * Ordinals are the sound ids native returns and the indices into sounds; SND_none is 0 so that
	 * 0 can mean "no sound".
	 */
	enum SoundList
	{
		SND_none,
		SND_kamikaze,
        SND_brake,
		SND_engine,
		SND_FatalCrash,
		SND_impacts,
		SND_nearmiss_oncoming,
		SND_start,
        SND_meteor,
        SND_plane
	}
	
	/**
	 * Native reports an achievement as its ordinal plus one, because 0 ends the poll in
	 * onDrawFrame.
	 */
	enum AchivList
	{
		ACH_Kamikazed,
		ACH_Survived_25_miles,
		ACH_Survived_100_miles,
		ACH_Vulcan,
		ACH_Banshee,
		ACH_30_seconds_on_opposite_lane,
		ACH_Milleage_1000,
		ACH_2_minutes_undamaged,
		ACH_Speed_Devil
	}
	
	/**
	 * Ordinals are matched against nativeVoidCall results; VCL_none is 0, which ends the request
	 * loop.
	 */
	enum VoidCallList
	{
		VCL_none,
		VCL_OpenDialogName,
		VCL_GetScores,
		VCL_SetScores,
		VCL_OpenOF,
		VCL_OpenLeaderboards,
		VCL_OpenAchievements,
		VCL_OpenMoreApps,
		VCL_Heyzap,
		VCL_Buy,
		VCL_ShowAds,
		VCL_HideAds,
        VCL_InitJava,
        VCL_InitJavaDemo,
        VCL_StartGame, VCL_BuyVulcan, VCL_BuyBanshee
	}
	
	public MoobRenderer (Context context) {
        this.context = context;
        if(!MoobGLSurface.bLoadRender){
		    Log.i( TAG, "MoobRenderer (Context context)" );
            sounds = new MediaPlayer[30];
            for(int _id = 0; _id < 30; ++_id){
                sounds[_id] = null;
            }
        }
	}
	
	@Override
	public void onSurfaceCreated( GL10 gl, EGLConfig config ) {
		// Zeroing the size lets onSurfaceChanged pass the size to native once for each newly
		// created surface.
		DemoActivity.g_iScreenWidth = 0;
		DemoActivity.g_iScreenHeight = 0;
		if(!MoobGLSurface.bLoadRender){
		    Log.i( TAG, "onSurfaceCreated = " + DemoActivity.FULL_PATH );
            nativeInit( DemoActivity.FULL_PATH, DemoActivity.DeviceID );
		}
	}
	
	@Override
	public void onSurfaceChanged( GL10 gl, int w, int h ) {
		if( DemoActivity.g_iScreenWidth == 0 &&
			DemoActivity.g_iScreenHeight == 0 ) {
			Log.i( TAG, "onSurfaceChanged(GL10 gl, int "+w+", int "+h+")" );
			DemoActivity.g_iScreenWidth = w;
			DemoActivity.g_iScreenHeight = h;
			
			// Send the screen size to native
			nativeResize( w, h );
		}
        // The first surface change only marks rendering as loaded; later ones follow a lost
        // surface, so GL state is rebuilt in native and the view is told it is active.
        if(!MoobGLSurface.bLoadRender){
		    MoobGLSurface.bLoadRender = true;
        }else{
		    if(DemoActivity.mGLView != null){
			    nativeInitGL();
			    DemoActivity.mGLView.DidBecomeActive();
            }
        }
	}
	
	/**
	 * Each slot is filled at most once; a player whose setDataSource or prepare throws is released
	 * and the slot left empty, so a later request tries again.
	 */
	private void createSound( int _id ) {
		Log.d( TAG, "createSound" );
		if(sounds[_id]==null) {
			Log.d( TAG, "sounds[_id]==null" );
			String PATH_TO_FILE = "";
            // Maps the id to a file under FULL_PATH, e.g. id 3 (SND_engine) loads
            // Audio/engine.mp3.
            if(_id == SoundList.SND_kamikaze.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/kamikaze.mp3";}
            if(_id == SoundList.SND_brake.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/brake.wav";}
            if(_id == SoundList.SND_engine.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/engine.mp3";}
            if(_id == SoundList.SND_FatalCrash.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/FatalCrash.wav";}
            if(_id == SoundList.SND_impacts.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/impacts.wav";}
            if(_id == SoundList.SND_nearmiss_oncoming.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/nearmiss_oncoming.wav";}
            if(_id == SoundList.SND_start.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/start.wav";}
            if(_id == SoundList.SND_meteor.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/meteor.mp3";}
            if(_id == SoundList.SND_plane.ordinal()){ PATH_TO_FILE = DemoActivity.FULL_PATH + "Audio/plane.wav";}
            sounds[_id] = new MediaPlayer();
			try{
				Log.d( TAG, "setDataSource" );
				sounds[_id].setDataSource(PATH_TO_FILE);
				sounds[_id].prepare();
				
			}catch(IllegalArgumentException e){
				Log.d( TAG, "IllegalArgumentException = " + e );
				e.printStackTrace();
				sounds[_id].release(); sounds[_id] = null;
			}catch(IllegalStateException e) {
				Log.d( TAG, "IllegalStateException = " + e );
				e.printStackTrace();
				sounds[_id].release(); sounds[_id] = null;
			}catch(IOException e) {
				Log.d( TAG, "IOException = " + e );
				e.printStackTrace();
				sounds[_id].release(); sounds[_id] = null;
			}
		}
	}

    /**
     * The last-started music, engine and meteor ids, kept so returnMusic can restart them; 0 means
     * not playing.
     */
    private int curMusic = 0;
    private  int curEngine = 0;
    private  int curMeteor = 0;

    private void playSound( int _id ) {
		Log.d( TAG, "playSound _id = " + _id );
        // Only these three long-running sounds are tracked for resuming.
        if(_id == SoundList.SND_kamikaze.ordinal()) curMusic = _id;
        if(_id == SoundList.SND_engine.ordinal()) curEngine = _id;
        if(_id == SoundList.SND_meteor.ordinal()) curMeteor = _id;
		createSound( _id );
		// Creation may have failed and left the slot empty, so nothing is played.
		if(sounds[_id]==null) return;
		// Rewinding makes every request start the sound from the beginning, including one already
		// playing.
		sounds[_id].seekTo(0);
		sounds[_id].start();
	}
	
	private void stopSound( int _id ) {
		Log.d( TAG, "stopSound _id = " + _id );
        // Clearing the tracked id keeps returnMusic from restarting a sound that native stopped on
        // purpose.
        if(_id == SoundList.SND_kamikaze.ordinal()) curMusic = 0;
        if(_id == SoundList.SND_engine.ordinal()) curEngine = 0;
        if(_id == SoundList.SND_meteor.ordinal()) curMeteor = 0;
		if(sounds[_id]!=null) sounds[_id].pause();
	}

    /**
     * Pauses the tracked sounds without clearing their ids, so returnMusic can bring them back.
     */
    public void stopMusic() {
        int _id = SoundList.SND_kamikaze.ordinal();
        if(sounds[_id] != null) sounds[_id].pause();
        _id = SoundList.SND_engine.ordinal();
        if(sounds[_id] != null) sounds[_id].pause();
        _id = SoundList.SND_meteor.ordinal();
        if(sounds[_id] != null) sounds[_id].pause();
    }

    /**
     * Restarts from the beginning each sound whose id is still tracked, recreating the player if
     * its slot is empty.
     */
    public void returnMusic() {
        if(curMusic > 0){
            createSound( curMusic );
            playSound( curMusic );
        }
        if(curEngine > 0){
            createSound( curEngine );
            playSound( curEngine );
        }
        if(curMeteor > 0){
            createSound( curMeteor );
            playSound( curMeteor );
        }
    }
	
	private void saveScoresToLeaderBoard( int score, int l ) { 
		
	}
	
	private void openAchivments( int _id ) {
		if(_id == AchivList.ACH_Kamikazed.ordinal()) {}
		if(_id == AchivList.ACH_Survived_25_miles.ordinal()) {}
		if(_id == AchivList.ACH_Survived_100_miles.ordinal()) {}
		if(_id == AchivList.ACH_Vulcan.ordinal()) {}
		if(_id == AchivList.ACH_Banshee.ordinal()) {}
		if(_id == AchivList.ACH_30_seconds_on_opposite_lane.ordinal()) {}
		if(_id == AchivList.ACH_Milleage_1000.ordinal()) {}
		if(_id == AchivList.ACH_2_minutes_undamaged.ordinal()) {}
		if(_id == AchivList.ACH_Speed_Devil.ordinal()) {}
	}
	
    @Override
    public void onDrawFrame( GL10 gl ) {
		// Each event is sent to native and removed from the front, and the index is stepped back
		// so the loop drains the queue in order.
		for(int i = 0; i < MoobGLSurface.touch_list.size(); ++i) {
			nativeTouch( MoobGLSurface.touch_list.get(i).act, MoobGLSurface.touch_list.get(i).x, MoobGLSurface.touch_list.get(i).y, MoobGLSurface.touch_list.get(i).id );
			MoobGLSurface.touch_list.remove(i);
			--i;
		}
		
		// Name and score are copied every frame so the activity and score services read current
		// values.
		DemoActivity.Name = nativeSetName();
		DemoActivity.Score = nativeSendScore();
		
		// Stop is handled before play, so a sound stopped and requested again in one frame
		// restarts.
		int stop_sound_id = nativeStopSound();
		if(stop_sound_id>0) stopSound(stop_sound_id);
		
		int play_sound_id = nativePlaySound();
		if(play_sound_id>0) playSound(play_sound_id);
		
		int play_sound_loop_id = nativePlaySoundLoop();
		if(play_sound_loop_id>0) 
		{ 
			playSound(play_sound_loop_id);
			// Looping is set after start and only when a player exists; the same playSound path is
			// reused.
			if(sounds[play_sound_loop_id]!=null) sounds[play_sound_loop_id].setLooping(true);
		}
		
		int sroce_l1_id = nativeScoreL1();
		if(sroce_l1_id>0) saveScoresToLeaderBoard( sroce_l1_id, 0 );	
		
		int sroce_l2_id = nativeScoreL2();
		if(sroce_l2_id>0) saveScoresToLeaderBoard( sroce_l2_id, 1 );

		int sroce_l3_id = nativeScoreL3();
		if(sroce_l3_id>0) saveScoresToLeaderBoard( sroce_l3_id, 2 );
		
		boolean exit = false;
		while ( !exit ) {
			// Native returns one achievement per call; the loop drains them until it returns 0.
			int achivments_id = nativeAchivments();
			if(achivments_id>0) openAchivments(achivments_id-1);
			if(achivments_id==0) exit = true;
		}
		
		exit = false;
		while ( !exit ) {
			// Drains native requests until one is not positive; several can be handled in one
			// frame.
			int void_call_id = nativeVoidCall();
			if( void_call_id>0 )  {
				if( void_call_id == VoidCallList.VCL_OpenDialogName.ordinal() ) ((DemoActivity) context).OpenDialogName();
				if( void_call_id == VoidCallList.VCL_GetScores.ordinal() ) AllService.GetScores(context);
				if( void_call_id == VoidCallList.VCL_SetScores.ordinal() ) AllService.SetScores(context, DemoActivity.Score);
				// View and dialog work from the GL thread is posted to the UI thread through
				// runOnUiThread.
				if( void_call_id == VoidCallList.VCL_OpenMoreApps.ordinal() ) {
					((DemoActivity) context).runOnUiThread(new Runnable() { 
						public void run() {
							AllService.openMoreApps(context);
						}
					});
				}
				// The showAd flag skips a request matching the current state, so a repeated show
				// or hide posts nothing.
				if( void_call_id == VoidCallList.VCL_ShowAds.ordinal() && !DemoActivity.showAd) {
                    ((DemoActivity) context).runOnUiThread(new Runnable() { 
						public void run() {
							AllService.showAd();
						}
					});
					DemoActivity.showAd = true;
				}
				if( void_call_id == VoidCallList.VCL_HideAds.ordinal() && DemoActivity.showAd) {
					((DemoActivity) context).runOnUiThread(new Runnable() { 
						public void run() {
							AllService.hideAd();
						}
					});
					DemoActivity.showAd = false;
				}

                if( void_call_id == VoidCallList.VCL_InitJava.ordinal()) InitJava(false);

				if( void_call_id == VoidCallList.VCL_InitJavaDemo.ordinal()) InitJava(true);


			} else exit = true;
		}
        // Rendering comes last, after all input and requests for this frame have been handled.
        nativeRender();
    }

    /**
     * Looks up the frame layout on the UI thread; in demo mode an ad is placed in it before the
     * daily call.
     */
    public void InitJava(final boolean demo)
    {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout mainFrame = (FrameLayout) ((Activity) context).findViewById(R.id.frameLayout);
                if(demo) AllService.startAd(context, mainFrame);
                AllService.dailyTapJoy();
            }
        });
    }
}
