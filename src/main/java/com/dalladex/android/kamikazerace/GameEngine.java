/*
 * Runs the race game from static state: textures, sounds, the player, twelve strips of traffic, a
 * bridge with crossing cars, bonuses and saved progress. InitClasses creates the texture and sound
 * objects and postInit loads them into a GL context. init(0) then resets a run, seeds one car per
 * strip and lays out the bridge traffic, and GameOver resets everything for the next run. Each
 * DrawGame call advances the run by one fixed step of dt=0.02: it updates speed and distance,
 * steers the player, tests collisions, respawns cars and draws the HUD. SetExplosion ends a run,
 * checks bonuses and writes progress through Save, while the menu methods draw buttons that pop in
 * one after another. Because all fields are shared statics, the call order matters: InitClasses,
 * then postInit, then init(0), before the first DrawGame, which reads the bridge cars and the
 * first car of each strip.
 */
package com.dalladex.android.kamikazerace;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;

import com.admob.android.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GameEngine
{
	static Texture2D arrow;
	static Texture2D pause_logo;
	static Texture2D button_restart;
	static Texture2D button_continue;
	static Texture2D button_pause;
	static Texture2D black_screen;
	static Texture2D black_screen2;
	static Texture2D credits;
	static Texture2D button_back;
	static Texture2D indicator;
	static Texture2D line;
	static Texture2D button_more;
	static Texture2D messg1;
	static Texture2D messg2;
	static Texture2D button_sound;
	static Texture2D button_music;
	static Texture2D sound_sel;
	static Texture2D sound_sel2;
	static Texture2D music_sel;
	static Texture2D music_sel2;
	static Texture2D a_active;
	static Texture2D a_challange;
	static Texture2D p_best;
	static Texture2D button_twitter;
	static Texture2D twit_sel;
	static Texture2D twit_sel2;
	static Texture2D unselect;
	static Texture2D zamok;
	static Texture2D button_menu;
	static Texture2D button_high;
	static Texture2D button_sub;
	static Texture2D button_again;
	static Texture2D button_h;
	static Texture2D button_r;
	static Texture2D button_s;
	static Texture2D button_a;
	static Texture2D logo_s;
	static Texture2D car_select;
	static Texture2D button_left, button_right;
	static Digits number2;
	static Digits numbers;	
	static Texture2D game_distance, game_speed;
	static Digits numbers3;
	 static Texture2D dot;
	static Texture2D gameover_c;
	static Texture2D gameover_m;
	
	static Texture2D car_1,car_2,car_3,car_4;
	/**
	 * Textures picked by CarType and RefreshType; the number passed with each to TexturT is the
	 * refresh code RefreshType later matches, for example car_54 with 54.
	 */
	static Texture2D car_11,car_12,car_13,car_14,car_15,car_16,car_51,car_52,car_53,car_54,car_22,car_33,car_44;
	static Texture2D explosion;
	/**
	 * Four spray sprites, so at most four contacts in one frame get a mark; DrawGame enforces the
	 * cap with num_dmg<4.
	 */
	static Texture2D[] dmg = new Texture2D[4];
	static Texture2D player_1,player_2,player_3;
	static Texture2D  player_1o,player_2o,player_3o;
	static Texture2D  logo;	
	static Texture2D  logo_tasty;	
	static MediaPlayer sound_engine,sound_explosion,sound_brake,sound_start,Music,sound_impact;
	/**
	 * One player for each of strips 0-2, so the sounds started when cars spawn in different
	 * oncoming strips can overlap instead of cutting each other off.
	 */
	static MediaPlayer[] nearmiss_oncoming = new MediaPlayer[3];
	/**
	 * ExplosionNowPlay, EngineNowPlay and StartNowPlay are set by ChoosePause to record which of
	 * these sounds were playing when the pause began.
	 */
	static boolean ExplosionNowPlay = false;
	static boolean play_s_impact ;
	static boolean EngineNowPlay = false;
	static boolean StartNowPlay = false;
	static boolean OfLunch;
	static boolean OFinit=false;
	static AdView AdViewer;
	static int ScreenWidth;	
	static int ScreenHeight;
	public static int boot=0;
	static int BuilderTimer=0;
	static boolean ShowDialog;
	static long TimerBonus1;
	static long cutPauseTimer2=0;
	static boolean showGame=false;
	static boolean ShowHigh=false;
	static int buttonDelay;
	static boolean CheckForFirstRun =false;
	static boolean CheckForFirstRunWithUpdate =false;
	public static Save DataSave = new Save();
	static boolean SavesNotFound =false;
	static Texture2D Logo_main;
	static float BlackColor;
	static boolean newFile = false;
	static boolean  restoreActiv= false;
	static boolean newRecord;
	/**
	 * Per-run bonus marks, indices 1-10: 1 means earned during this run. GameOver and SaveRead
	 * clear them, and menu4 lists the entries that are 1.
	 */
	static int[] Bonus_ = new int[11];
	static float OrthoH;
	static float OrthoW;
	/**
	 * Latched indicator segments: DrawGame sets ind[i] to 1 once damage falls into segment i's
	 * band, and only GameOver clears them back to 0.
	 */
	static int[] ind = new int[11];
	static boolean Pause;	
	static int CurrentLine; //нужно для напраавления движения игрока
	public static int movement;		//0 ничего не делать, 1 двигать в лево, 2 движение вправо
	public static KamikazeRace Kamik;	
	static float AccY;
	static float VelX;
	static float VelY;
	static long CurTime;
	static long PrevTime;
	public static Context cont;
	//таймеры
	static long BootTimer;
	static long NoDamageTimer;
	static long chkNoDamageTimer;
	static long tmp;
	static long ChkTimer;
	static long PauseTimer;
	static long PauseTimer2;
	static long startPausePoint;
	/**
	 * dt is the fixed step per frame, speed is the scroll in pixels for the current frame
	 * (VelY*dt), and Distance grows by speed/1000 per frame.
	 */
	static float dt, move_sinus,speed, Distance;
	static float curDist, prevDist,recordDistance ;	
	static Dialog builder;
	static float  max_speed,tmp_speed;
	static float vel;
	static int start = 0;
	static CountDown bonus_1= new CountDown();	
	static CountDown bonus_8= new CountDown();	
	static int numBonus;
	static int curNumBonus;
	/**
	 * Persistent bonus states loaded from Save: 0 not earned, 1 earned, 3 unlock requested by
	 * SavesWrite, 2 set when the unlock callback in UnlockA succeeds.
	 */
	static int[] Bonus = new int[11];	
	/**
	 * Damage points left: 100, 150 or 225 depending on the selected car, lowered by 5 for each
	 * contacting car per frame; a hit at 0 calls SetExplosion.
	 */
	static int demage;
	static int num_indication;
	static float fullDistance = 0;
	static int numCarSelect;	
 	/**
 	 * Queue of "1" (left) and "2" (right) lane steps; CheckKeys consumes it from the front when
 	 * button_twitter.active is true, otherwise it follows movement.
 	 */
 	public static ArrayList<String> MoveStack = new ArrayList<String>();
	/**
	 * Twelve strips of traffic; index 0 of each list is the newest car, because placeStripOfCars
	 * inserts at the front and trims from the back.
	 */
	static public ArrayList<othercar>[] OtherCarsInStrips = new ArrayList[6*2];	
	static	int move_sinus_way=0;
	/**
	 * OtherCarSpawnY, distanceArray, speedArray and stripCarType are parallel tables indexed by
	 * strip 0-11: the seed y position, the spacing threshold for respawning, the strip speed
	 * compared with VelY, and the variety bound used by CarType.
	 */
	static int[] OtherCarSpawnY={-150,  -150,    -150,    500, 550, 570, 540, 580, 520, 510, 30, 30};		
	static  int[] distanceArray={3456, 2345, 1234,  100, 50, 200,150, 300, 250, 300,150, 100};
	static  int[] speedArray  ={ -200, -225, -250,  250,225,200, 175,  150, 125, 100,75, 50};
	static  int[] stripCarType ={0,     0,      0,   0,     0,     0,      0,     1,      2,    2,     3,      3};
	public static int menu=0;
	/**
	 * Two sets of 30 bridge cars; DrawGame animates bcur_car while bridge.angel is positive and
	 * bcur_car2 otherwise, and only init(0) fills them.
	 */
	static public bridgecar bcur_car[]= new bridgecar[30];
	static public bridgecar bcur_car2[]= new bridgecar[30];		
	static public Texture2D[] road = new Texture2D[10];
	static public Texture2D bridge = new Texture2D();	
	static public Texture2D player = new Texture2D();
	static othercar car;
	/**
	 * Saved road tile positions; init with a non-zero mode copies entries 0-3 back into road[i].y.
	 */
	public static float roady[] = new float[11];	
	/**
	 * Index of the road tile that was last moved to the top; a tile that scrolls past 600 is
	 * placed 190 above this one and becomes the new top.
	 */
	static int numLastRoad;
	/**
	 * Creates the drawable objects that postInit later fills with GL textures, so it must run
	 * before postInit.
	 */
	static void InitClasses(Context ct, int mode)
	{		
		// Each call replaces all twelve strip lists, dropping any cars already in them.
		for(int i=0;i<12;i++) 
			OtherCarsInStrips[i]=new ArrayList<othercar>();
		arrow=new Texture2D();
		pause_logo =new Texture2D();
		button_restart =new Texture2D();
		button_continue =new Texture2D();
		button_pause =new Texture2D();
		black_screen =new Texture2D();
		black_screen2 =new Texture2D();
		// Assigning a Digits to a Texture2D field compiles, so Digits is a subtype; these fields
		// get Digits objects while the others get plain Texture2D.
		credits =new Digits();
		button_back =new Digits();
		indicator =new Digits();
		button_more =new Digits();
		messg1 =new Texture2D();
		messg2 =new Texture2D();
		button_twitter =new Digits();
		twit_sel =new Digits();
		twit_sel2 =new Digits();
		explosion =new Texture2D();
		player_1 =new Texture2D();
		player_2 =new Texture2D();
		player_3 =new Texture2D();
		line =new Texture2D();
		button_music =new Texture2D();
		button_sound =new Texture2D();
		sound_sel =new Texture2D();
		sound_sel2 =new Texture2D();
		music_sel=new Texture2D();
		music_sel2 =new Texture2D();
		zamok =new Texture2D();
		// Sound players are created only in mode 0; with another mode the earlier players are
		// kept, so a mode-0 call must have happened before any sound is started.
		if(mode==0){
			sound_engine =MediaPlayer.create(ct, R.drawable.engine);
			// The engine sound loops until it is paused, as SetExplosion and ChoosePause do.
			sound_engine.setLooping(true);
			sound_explosion=MediaPlayer.create(ct, R.drawable.fatalcrash);
			sound_brake=MediaPlayer.create(ct, R.drawable.brake);
			// Three separate players of the same sound, one per oncoming strip, as
			// placeStripOfCars starts them by strip index.
			for(int z=0;z<3;z++) nearmiss_oncoming[z] = MediaPlayer.create(ct, R.drawable.nearmiss_oncoming);
			sound_start=MediaPlayer.create(ct, R.drawable.start);
			Music=MediaPlayer.create(ct, R.drawable.kamikaze);
			sound_impact=MediaPlayer.create(ct, R.drawable.impacts);		
		}
		logo_s =new Texture2D();
		a_active =new Texture2D();
		car_select =new Texture2D();
		a_challange =new Texture2D();
		p_best =new Texture2D();
		gameover_c =new Texture2D();
		gameover_m =new Texture2D();
		button_again =new Texture2D();				
		for(int i=0;i<4;i++) dmg[i] = new Texture2D();
		button_s= new Texture2D();
		button_h =new Texture2D();
		button_r =new Texture2D();
		player_3o =new Texture2D();
		player_2o =new Texture2D();
		player_1o =new Texture2D();
	    unselect  =new Texture2D();

		game_distance  =new Texture2D();
		game_speed =new Texture2D();
numbers3 =new Digits();
numbers =new Digits();	
 number2 =new Digits();
		 dot =new Texture2D();
		 button_menu =new Texture2D();
		 button_high =new Texture2D();
		 button_sub =new Texture2D();
		logo_tasty=new Texture2D();

		for(int i=0;i!=10;i++)  road[i]=new Texture2D();	
bridge =new Texture2D();		
logo =new Texture2D();		
button_left =new Texture2D();	
		car_44=new Texture2D();
		car_4=new Texture2D();
		car_33=new Texture2D();
		car_3=new Texture2D();
		car_22=new Texture2D();
		car_2=new Texture2D();
		car_54=new Texture2D();
		car_53=new Texture2D();
		car_52=new Texture2D();
		car_51=new Texture2D();
		car_16=new Texture2D();
		car_15=new Texture2D();
		car_14=new Texture2D();
		car_13=new Texture2D();
		car_12=new Texture2D();
		car_11=new Texture2D();
		car_1=new Texture2D();
		button_right=new Texture2D();				
	}

	/**
	 * Loads every image into the given GL context; it needs the objects from InitClasses and a
	 * current GL, and textures have to be reloaded this way whenever that context is new.
	 */
	static void postInit(GL10 gl, Context cont)
	{
		if(cont==null)  Log.v("Kamik","NULL CONTEXT");
	    Log.v("Kamik","LOAD TEXTURE");
	    messg1.loadGLTexture(gl, cont, R.drawable.message1);
		messg2.loadGLTexture(gl, cont, R.drawable.message8);

		credits.loadGLTexture(gl, cont, R.drawable.credits);			    
		button_back.loadGLTexture(gl, cont, R.drawable.b_back);
		button_pause.loadGLTexture(gl, cont, R.drawable.button_pause);
		indicator.loadGLTexture(gl, cont, R.drawable.indicator);
		button_more.loadGLTexture(gl, cont, R.drawable.more_game);
		button_twitter.loadGLTexture(gl, cont, R.drawable.twitter);
		pause_logo.loadGLTexture(gl, cont, R.drawable.pauseheader);
		button_restart.loadGLTexture(gl, cont, R.drawable.button_restart);		    

		twit_sel.loadGLTexture(gl, cont, R.drawable.face_sel);
		twit_sel2.loadGLTexture(gl, cont, R.drawable.face_sel2);

		// 52 frames, matching the limit at which DrawGame wraps explosion.kadr.
		explosion.loadGlTextureArray(gl, cont, 52,R.drawable.expa1);
		player_1.loadGLTexture(gl, cont, R.drawable.player);
		player_2.loadGLTexture(gl, cont, R.drawable.player2);
		button_continue.loadGLTexture(gl, cont, R.drawable.button_continue);

		player_3.loadGLTexture(gl, cont, R.drawable.player3);
		button_music.loadGLTexture(gl, cont, R.drawable.button_music);
		button_sound.loadGLTexture(gl, cont, R.drawable.button_sound);		    

		sound_sel.loadGLTexture(gl, cont, R.drawable.sound_sel);
		sound_sel2.loadGLTexture(gl, cont, R.drawable.sound_sel2);
		music_sel.loadGLTexture(gl, cont, R.drawable.music_sel);
		music_sel2.loadGLTexture(gl, cont, R.drawable.music_sel2);
		zamok.loadGLTexture(gl, cont, R.drawable.zamok);    
		logo_s.loadGLTexture(gl, cont, R.drawable.logo_s);	
		a_active.loadGLTexture(gl, cont, R.drawable.a_active);
		car_select.loadGLTexture(gl, cont, R.drawable.b_select);    
		line.loadGLTexture(gl, cont, R.drawable.line);	
		a_challange.loadGLTexture(gl, cont, R.drawable.challenge);
		p_best.loadGLTexture(gl, cont, R.drawable.p_best);
		gameover_c.loadGLTexture(gl, cont, R.drawable.gameover_c);
		gameover_m.loadGLTexture(gl, cont, R.drawable.a_win);
		button_again.loadGLTexture(gl, cont, R.drawable.button_again);		 
		button_high.loadGLTexture(gl, cont, R.drawable.button_high);
		button_sub.loadGLTexture(gl, cont, R.drawable.button_sub);
		button_menu.loadGLTexture(gl, cont, R.drawable.button_menu);
		dot.loadGLTexture(gl, cont, R.drawable.dot);	  
		numbers.loadGLTexture(gl, cont, R.drawable.num1);
		number2.loadGLTexture(gl, cont, R.drawable.num3);
		numbers3.loadGLTexture(gl, cont, R.drawable.num2);
		game_speed.loadGLTexture(gl, cont, R.drawable.game_speed);
		game_distance.loadGLTexture(gl, cont, R.drawable.distance);

		unselect.loadGLTexture(gl, cont, R.drawable.b_unselect);
		player_1o.loadGLTexture(gl, cont, R.drawable.player1_o);
		player_2o.loadGLTexture(gl, cont, R.drawable.player2_o);
		player_3o.loadGLTexture(gl, cont, R.drawable.player3_o);
		button_r.loadGLTexture(gl, cont, R.drawable.button_race);
		button_h.loadGLTexture(gl, cont, R.drawable.button_high);
		button_s.loadGLTexture(gl, cont, R.drawable.button_set);
		logo.loadGLTexture(gl, cont, R.drawable.logo);	
		logo_tasty.loadGLTexture(gl, cont, R.drawable.logo_tasty);	
// All four spray sprites share one image.
for(int i=0;i<4;i++) dmg[i].loadGLTexture(gl, cont, R.drawable.brizgi);	
		
		// All ten road tiles load the same image, which is what lets DrawGame bind road[0]'s
		// texture once and draw every tile without rebinding.
		for(int i=0;i!=10;i++) road[i].loadGLTexture(gl, cont, R.drawable.road);
		player.loadGLTexture(gl, cont, R.drawable.player);
		car_1.loadGLTexture(gl, cont, R.drawable.car);//car1
		car_11.loadGLTexture(gl, cont, R.drawable.car2);//car2
		car_12.loadGLTexture(gl, cont, R.drawable.car3);//car3
		car_13.loadGLTexture(gl, cont, R.drawable.car4);//car4
		car_14.loadGLTexture(gl, cont, R.drawable.car5);//car5
		car_15.loadGLTexture(gl, cont, R.drawable.car6);//car6
		car_16.loadGLTexture(gl, cont, R.drawable.car7);//car7
		car_51.loadGLTexture(gl, cont, R.drawable.carn1);//carn1
		car_52.loadGLTexture(gl, cont, R.drawable.carn2);//carn2
		car_53.loadGLTexture(gl, cont, R.drawable.carn3);//carn3
		car_54.loadGLTexture(gl, cont, R.drawable.carn4);//carn4				
		car_2.loadGLTexture(gl, cont, R.drawable.truck);//truck
		car_22.loadGLTexture(gl, cont, R.drawable.truck2);//truck2
		car_3.loadGLTexture(gl, cont, R.drawable.schoolbus);//schoolbus
		car_33.loadGLTexture(gl, cont, R.drawable.schoolbus2);//schoolbus2				
		car_4.loadGLTexture(gl, cont, R.drawable.trucklong);//trucklong
		car_44.loadGLTexture(gl, cont, R.drawable.trucklong2);//trucklong2		
		bridge.loadGLTexture(gl, cont, R.drawable.bridge);
		button_left.loadGLTexture(gl, cont, R.drawable.button_left);
		button_right.loadGLTexture(gl, cont, R.drawable.button_right);		    
		// Only logo is checked, as one sample of whether loading produced texture names.
		if(logo.textures==null)  Log.v("Kamik","NULL TEXTURE");
	    Log.v("Kamik","FINISH TEXTURE");
	    
		black_screen.loadGLTexture(gl, cont, R.drawable.black_screen);
		black_screen2.loadGLTexture(gl, cont, R.drawable.black_screen2);	    		    
        // 70 frames, matching the kadr limit at which DrawGame stops the arrow animation.
        arrow.loadGlTextureArray(gl, cont, 70,R.drawable.youa1);

	}
	
	//mode==0 — полный запуск заезда, иначе позиции дороги берутся из roady
	static void init(int mode)
	{	    
		// Mode 0 resets the whole run; other modes only restore road positions from roady and
		// reset button animation states, leaving cars and timers as they are.
		if(mode==0)   
		{
			menu=0;
			buttonDelay=0;
			BlackColor=1;

			move_sinus =0;
			// Fixed step: every DrawGame call advances physics by 0.02 regardless of real frame
			// time.
			dt=0.02f;
			VelX=0;
			AccY=0;
			// -10 marks "not timing"; CheckBonus starts the bonus 5 timer only from this value.
			TimerBonus1=-10;
			VelY=0;
			curNumBonus = 0;
// Above this VelY, AnimateStrips stops accelerating.
max_speed=350;
vel=1;
			showGame=true;
			// init always starts with the first car's 100 points and 4 indicator segments;
			// GameOver picks 100, 150 or 225 by numCarSelect.
			demage=100;
			num_indication=4;
			button_pause.active=false;
			button_pause.activation=false;
			Pause=false;	
		}
		for(int i=0;i!=4;i++)
		{		    	    
			// Adds to the current y, so with tiles starting at 0 the layout is 500, 311, 122 and
			// -67, each 189 apart; GameOver zeroes y first to get the same layout.
			if(mode==0)  road[i].y=500+road[i].y-(i*189);
			else road[i].y=roady[i];
			road[i].x=160;
			// Tile 3 starts highest (-67), so it is the one recycled tiles are stacked above.
			if(mode==0) if(i==3) numLastRoad = i;
		} 
		
	    numbers.Init();   
     
	    numbers3.Init();   
	 number2.Init();    

		// Pop-in animation state: scale_x 0 hides the button, kadr 1 means growing, and radi true
		// starts the animation; in each chain only the first button starts with radi true and the
		// others are triggered by their predecessor.
		button_high.scale_x=0;
		button_high.radi=false;
		button_high.kadr=1;
		button_again.scale_x=0;
		button_again.radi=true;
		button_again.kadr=1;
		button_sub.scale_x=0;
		button_sub.radi=false;
		button_sub.kadr=1;
		button_menu.scale_x=0;
		button_menu.radi=false;
		button_menu.kadr=1;
	    button_r.radi=true;
	    button_r.scale_x=0;
	    button_r.kadr=1;
	    button_r.x=160;
	    button_r.y=225;
	    button_h.radi=false;
	    button_h.scale_x=0;
	    button_h.kadr=1;
	    button_h.x=160;
	    button_h.y=285;
	    button_s.radi=false;
	    button_s.scale_x=0;
	    button_s.kadr=1;
	    button_s.x=160;
	    button_s.y=405;
	    button_continue.scale_x=0;
	    button_continue.radi=true;
	    button_continue.kadr=1;			   
	    button_continue.y = 200;
	    button_restart.scale_x=0;
	    button_restart.kadr=1;	    
	    button_restart.y = 260;

		    // These read Save.d as it stands before SaveRead below; for mode 0 they are set again
		    // after SaveRead.
		    button_twitter.active=Save.d.button_twitter;
	    button_sound.active=Save.d.button_sound;
	    
    	button_music.active=Save.d.button_music;
	    	//spawn cars
if(mode==0){
		// Seeds exactly one car per strip at the table positions; DrawGame reads get(0) of every
		// strip each frame, so no strip may be empty.
		for(int i=0;i<12;i++)
		{
			othercar tmp = new othercar();
			tmp.initWithData(i,OtherCarSpawnY[i], speedArray[i]);
			// CarType applies a random texture and heading to tmp and returns a type code that
			// setType stores.
			tmp.setType(CarType(i,tmp));
			OtherCarsInStrips[i].add(tmp);
		}
}
		if(mode==0)
		{			 
			play_s_impact=false;
			fullDistance=0;
			black_screen.scale_x=1;
			black_screen.active=true;
			// The black cover waits 15 frames before its opening starts to grow; DrawGame restarts
			// the clock when this delay has run out.
			black_screen.delay=15;
			// Loads bonuses, selected car, record, total distance and the newFile flag from
			// storage.
			SaveRead(cont, "");			 
			player.x=295;
			player.y=300;
			bridge.x=160;
			// The bridge starts 3000 pixels above the screen and scrolls down with speed.
			bridge.y=-3*1000;
			bridge.angel=15;
			// Puts DrawGame into its first-frame state, which fixes the start time on the next
			// call.
			start=1;		
			line.x=284;
			line.y=300;
			line.delay=0;

			line.active = true;

			// When the save was not created (newFile false), sound, music and the control mode
			// flag default to on; otherwise the saved choices are used.
			if(!newFile)  {button_sound.active=true;  button_music.active=true; button_twitter.active=true;}
			else{	    
				button_sound.active=Save.d.button_sound;	    			
				button_music.active=Save.d.button_music;
				button_twitter.active=Save.d.button_twitter;								
			}

			// Six groups of ten bridge cars follow the same pattern: a start pos1 and end pos2
			// relative to bridge.y, a unit direction vel, and a stagger along that line. For the
			// first group, (850,by+150) to (0,by-80) gives a length of about 880.6 and vel of
			// about (-0.965,-0.261).
			float offset_car=0;  
            for(int z=0;z<10;z++)
            {                                             	
              bcur_car[z] = new bridgecar(); 
              bcur_car[z].setType(CarType( (int) (Math.random()*11), bcur_car[z]));
              bcur_car[z].angel = -75;
              bcur_car[z].pos1[0] =  850;
              bcur_car[z].pos1[1] =  bridge.y + 150;    
              bcur_car[z].x=bcur_car[z].pos1[0];
              bcur_car[z].y=bcur_car[z].pos1[1];
              bcur_car[z].pos2[0]=0;
              bcur_car[z].pos2[1]=bridge.y-80;
              // Euclidean distance between pos1 and pos2, used to turn the difference into a unit
              // direction.
              float lengh=(float) Math.abs(Math.sqrt(
              		(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])*(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])+
              		(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])*(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])));              	
              bcur_car[z].vel[0]=(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])/lengh;
              bcur_car[z].vel[1]=(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])/lengh;               
    	      // Moves each car forward along its path by the running offset, so the ten cars of a
    	      // group start in a line instead of on top of each other.
    	      bcur_car[z].x += bcur_car[z].vel[0]*offset_car;
    	      bcur_car[z].y += bcur_car[z].vel[1]*offset_car;
    	      // The next car starts five of this car's widths further along.
    	      offset_car+= bcur_car[z].width*5;                
            }
            
            offset_car=0;             
            for(int z=10;z<20;z++)
            {                                             	
              bcur_car[z] = new bridgecar(); 
              bcur_car[z].setType(CarType( (int) (Math.random()*11), bcur_car[z]));
              bcur_car[z].angel = -75;
              bcur_car[z].pos1[0] =  850;
              // Picks one of two parallel lanes at random; the matching end point keeps the chosen
              // lane.
              int r = (int) (0 + Math.random() * 2); 
              if(r==0)  bcur_car[z].pos1[1] =  bridge.y + 125;
              else      bcur_car[z].pos1[1] =  bridge.y + 100; 
              
              bcur_car[z].x=bcur_car[z].pos1[0];
              bcur_car[z].y=bcur_car[z].pos1[1];
              bcur_car[z].pos2[0]=0;
              if(r==0)  bcur_car[z].pos2[1]=bridge.y-105;
              else      bcur_car[z].pos2[1]=bridge.y-130;              
              float lengh=(float) Math.abs(Math.sqrt(
              		(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])*(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])+
              		(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])*(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])));              	
              bcur_car[z].vel[0]=(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])/lengh;
              bcur_car[z].vel[1]=(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])/lengh;                 
    	      bcur_car[z].x += bcur_car[z].vel[0]*offset_car;
    	      bcur_car[z].y += bcur_car[z].vel[1]*offset_car;
    	      offset_car+= bcur_car[z].width*5;                
            }
            
            offset_car=0;             
            for(int z=20;z<30;z++)
            {                                             	
              bcur_car[z] = new bridgecar(); 
              bcur_car[z].setType(CarType( (int) (Math.random()*11), bcur_car[z]));
              bcur_car[z].angel = 105;
              bcur_car[z].pos1[0] =  -550;
              bcur_car[z].pos1[1] =  bridge.y - 180;         
              
              bcur_car[z].x=bcur_car[z].pos1[0];
              bcur_car[z].y=bcur_car[z].pos1[1];
              bcur_car[z].pos2[0]= 320;
              bcur_car[z].pos2[1]=bridge.y + 60;              
              float lengh=(float) Math.abs(Math.sqrt(
              		(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])*(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])+
              		(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])*(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])));              	
              bcur_car[z].vel[0]=(bcur_car[z].pos2[0]-bcur_car[z].pos1[0])/lengh;
              bcur_car[z].vel[1]=(bcur_car[z].pos2[1]-bcur_car[z].pos1[1])/lengh;                 
    	      bcur_car[z].x += bcur_car[z].vel[0]*offset_car;
    	      bcur_car[z].y += bcur_car[z].vel[1]*offset_car;
    	      offset_car+= bcur_car[z].width*5;                
            } 
            
            offset_car=0;            
            for(int z=0;z<10;z++)
            {                                              	
              bcur_car2[z] = new bridgecar(); 
              bcur_car2[z].setType(CarType( (int) (Math.random()*11), bcur_car2[z]));
              bcur_car2[z].angel = 75;
              bcur_car2[z].pos1[0] =  -550;
              bcur_car2[z].pos1[1] =  bridge.y + 190;          
              
              bcur_car2[z].x=bcur_car2[z].pos1[0];
              bcur_car2[z].y=bcur_car2[z].pos1[1];
              bcur_car2[z].pos2[0]= 320;
              bcur_car2[z].pos2[1]=bridge.y - 50;               
              float lengh=(float) Math.abs(Math.sqrt(
              		(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])*(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])+
              		(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])*(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])));              	
              bcur_car2[z].vel[0]=(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])/lengh;
              bcur_car2[z].vel[1]=(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])/lengh;                 
    	      bcur_car2[z].x += bcur_car2[z].vel[0]*offset_car;
    	      bcur_car2[z].y += bcur_car2[z].vel[1]*offset_car;
    	      offset_car+= bcur_car2[z].width*5;                
            }
            
            offset_car=0;           
            for(int z=10;z<20;z++)
            {                                             	
              bcur_car2[z] = new bridgecar(); 
              bcur_car2[z].setType(CarType( (int) (Math.random()*11), bcur_car2[z]));
              bcur_car2[z].angel = 75;
              bcur_car2[z].pos1[0] =  -550;
              bcur_car2[z].pos1[1] =  bridge.y + 225;     
              
              bcur_car2[z].x=bcur_car2[z].pos1[0];
              bcur_car2[z].y=bcur_car2[z].pos1[1];
              bcur_car2[z].pos2[0]= 320;
              bcur_car2[z].pos2[1]=bridge.y - 5;                
              float lengh=(float) Math.abs(Math.sqrt(
              		(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])*(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])+
              		(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])*(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])));              	
              bcur_car2[z].vel[0]=(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])/lengh;
              bcur_car2[z].vel[1]=(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])/lengh;                 
    	      bcur_car2[z].x += bcur_car2[z].vel[0]*offset_car;
    	      bcur_car2[z].y += bcur_car2[z].vel[1]*offset_car;
    	      offset_car+= bcur_car2[z].width*5;                
            } 
            
            offset_car=0;            
            for(int z=20;z<30;z++)
            {                  
              int r = (int) (0 + Math.random() * 2);                                
              bcur_car2[z] = new bridgecar(); 
              bcur_car2[z].setType(CarType( (int) (Math.random()*11), bcur_car2[z]));
              bcur_car2[z].angel = -110;
              bcur_car2[z].pos1[0] =  850;
              if(r==0)  bcur_car2[z].pos1[1] =  bridge.y - 305;
              else      bcur_car2[z].pos1[1] =  bridge.y - 280; 
              
              
              bcur_car2[z].x=bcur_car2[z].pos1[0];
              bcur_car2[z].y=bcur_car2[z].pos1[1];
              bcur_car2[z].pos2[0]=0;
              if(r==0)  bcur_car2[z].pos2[1]=bridge.y - 50;
              else      bcur_car2[z].pos2[1]=bridge.y - 25;               
              float lengh=(float) Math.abs(Math.sqrt(
              		(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])*(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])+
              		(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])*(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])));              	
              bcur_car2[z].vel[0]=(bcur_car2[z].pos2[0]-bcur_car2[z].pos1[0])/lengh;
              bcur_car2[z].vel[1]=(bcur_car2[z].pos2[1]-bcur_car2[z].pos1[1])/lengh;                 
    	      bcur_car2[z].x += bcur_car2[z].vel[0]*offset_car;
    	      bcur_car2[z].y += bcur_car2[z].vel[1]*offset_car;
    	      offset_car+= bcur_car2[z].width*5;                
            } 
            Log.v("KAMIK","MUSIC START\n");
		 // Music starts only if it is enabled and Kamik is not in its paused state.
		 if (button_music.active && !(Kamik.onPaused)){
		 Log.v("KAMIK","MUSIC ON\n");
		 Music.setLooping(true);
		 Music.start();
		 	}
			PauseTimer2=0;
		}
	}






	/**
	 * Scrolls the bridge with the road; once it has left the screen, the bridge is moved back 3000
	 * above and its bridge car set is restaged.
	 */
	static void AnimateBridge()
	{    
		bridge.y+=speed;
		// The centre must pass the bottom edge by half the height plus 10, so the whole bridge is
		// off screen before it jumps.
		if(bridge.y>ScreenHeight+(bridge.height+20)/2)
		{
			bridge.y=-3*1000;
			 // 50/50 choice of tilt; -15 uses bcur_car2 and 15 uses bcur_car, matching the set
			 // DrawGame animates for that sign.
			 int r = (int) (0 + Math.random() * 2); 
			 if(r==0) {bridge.angel=-15;bridge.x=160; Breset2();}
			 if(r==1) {bridge.angel=15;bridge.x=160;Breset1();}						
		}				    
	}
	

	/**
	 * Respawns traffic for one strip. Precondition: car holds that strip's newest car, since
	 * DrawGame assigns get(0) right before calling.
	 */
	static void placeStripOfCars(int strip, int mode)
	{	

		// The branch depends on whether the player's speed exceeds the strip speed. For strip 7
		// (speed 150, distance 300) at VelY 200, the difference is 50, so a car spawns at y=-40
		// once the newest car is below 400. Strips 0-2 have negative speeds, so any VelY above
		// -200 takes this branch.
		if(VelY-speedArray[strip]>0)
		{
			if(car.y>(distanceArray[strip]+100))
			{
				othercar car_tmp= new othercar();													
				car_tmp.initWithData(strip,-40,speedArray[strip]);
				car_tmp.setType(CarType(strip,car_tmp));
				// Inserted at the front so it becomes the newest car that the next check measures.
				OtherCarsInStrips[strip].add(0, car_tmp);	
				if((mode==0) && (button_sound.active) )
				{
					 // Only the three oncoming strips play a sound when a car spawns, and only in
					 // mode 0 with sound on.
					 if(strip==0) nearmiss_oncoming[0].start();
					 if(strip==1) nearmiss_oncoming[1].start();
					 if(strip==2) nearmiss_oncoming[2].start();
				}

		// Caps a strip at 10 cars by dropping the oldest one at the end of the list.
		if(OtherCarsInStrips[strip].size()>10){ 
			 OtherCarsInStrips[strip].remove(OtherCarsInStrips[strip].size()-1);	
	
			}	
				
			}
			
		}
		else
		{
			// Otherwise a car spawns just below the screen at ScreenHeight+20, once the newest one
			// has moved more than 100 plus the strip distance above the top.
			if(car.y<(-100-distanceArray[strip]))
			{
				othercar car_tmp= new othercar();													
				car_tmp.initWithData(strip,ScreenHeight+20,speedArray[strip]);	
				car_tmp.setType(CarType(strip,car_tmp));
				OtherCarsInStrips[strip].add(0, car_tmp);	
		if(OtherCarsInStrips[strip].size()>10){ 
			 OtherCarsInStrips[strip].remove(OtherCarsInStrips[strip].size()-1);	
				}			
				
			}
			
		}

	}


	
	/**
	 * Reapplies the texture that matches cur_car.refresh, for example after textures are reloaded.
	 * 991-993 map to the player textures, and any other code leaves the car unchanged.
	 */
	static void RefreshType(othercar cur_car)
	{
	    if(cur_car.refresh==1)
		{
	    	cur_car.TexturT(car_1,1);
		}

	    else if(cur_car.refresh==54)
		{
			cur_car.TexturT(car_54,54);

		}

	    else if(cur_car.refresh==2)
		{
			cur_car.TexturT(car_2,2);
		}

	    else if(cur_car.refresh==22)
		{
			cur_car.TexturT(car_22,22);
		}

	    else if(cur_car.refresh==53)
	    {
			cur_car.TexturT(car_53,53);
		}

	    else if(cur_car.refresh==3)
	    {
			 cur_car.TexturT(car_3,3);
		}

	    else if(cur_car.refresh==33)
	    {

			cur_car.TexturT(car_33,33);
		}

	    else if(cur_car.refresh==52)
	    {
			cur_car.TexturT(car_52,52);
		}

	    else if(cur_car.refresh==4)
	    {
			cur_car.TexturT(car_4,4);
		}

	    else if(cur_car.refresh==44)
	    {

			cur_car.TexturT(car_44,44);
		}

	    else if(cur_car.refresh==51)
	    {
			cur_car.TexturT(car_51,51);
		}
		
	    else if(cur_car.refresh==11)
	    {
			cur_car.TexturT(car_11,11);
		}		

	    else if(cur_car.refresh==12)
	    {
			cur_car.TexturT(car_12,12);
		}		

	    else if(cur_car.refresh==13)
	    {
			cur_car.TexturT(car_13,13);
		}		

	    else if(cur_car.refresh==14)
	    {
			cur_car.TexturT(car_14,14);
		}		

	    else if(cur_car.refresh==15)
	    {
			cur_car.TexturT(car_15,15);
		}		

	    else if(cur_car.refresh==16)
	    {
			cur_car.TexturT(car_16,16);
		}
	    else if(cur_car.refresh==991)
	    {								  
			cur_car.TexturT(player_1,991);			
		}
		else if(cur_car.refresh==992)
		{								  
			cur_car.TexturT(player_2,992);
		}
		else if(cur_car.refresh==993)
		{								  
			cur_car.TexturT(player_3,993);
		}		
	}
	
	
	/**
	 * Gives cur_car a random texture and heading for a strip and returns a type code. For rows
	 * with stripCarType 0 it returns 10-16; for the others it returns 0-3, or 17-20 for the second
	 * variants.
	 */
	static int CarType(int row, othercar cur_car)
	{
    	int r=0;
    	int r2=0;
    	int r3=0;
		// stripCarType is the highest variety index r can take, so row 7 picks r from 0-1 and rows
		// 10-11 from 0-3.
		if(stripCarType[row]!=0)
		{
            // (int)(Math.random()*(n+1)) yields 0..n; r2 yields 0, 1 or 2, choosing among the
            // variants of that r.
            r = (int) (0 + Math.random() * (stripCarType[row]+1));              
            r2 =(int) (0 + Math.random() * 3);

			if(r==0)
			{
				if(r2==0)
				{//car1
					cur_car.TexturT(car_1,1);
				}
				else 
				{
					cur_car.TexturT(car_54,54);
					// Reassigning r lets none of the following r==1..3 tests match, so only one
					// texture is applied; the new value is what the method returns.
					r=20;
					r2=0;
				}
			}
			if(r==1)
			{
				if(r2==0)
				{//car2
					cur_car.TexturT(car_2,2);
					
				} 
				else if(r2==1) 
				{
					cur_car.TexturT(car_22,22);
				}
				else
				{
					cur_car.TexturT(car_53,53);
					r=19;
					r2=0;
				}
			}
			if(r==2)
			{
				if(r2==0)
				{//car3
					cur_car.TexturT(car_3,3);									
				} 
				else if(r2==1) 
				{
					cur_car.TexturT(car_33,33);
				}
				else
				{								
					cur_car.TexturT(car_52,52);
					r=18;
					r2=0;
				}					
			}
			if(r==3)
			{
				if(r2==0)
				{//car4
					cur_car.TexturT(car_4,4);
				} 
				else if(r2==1) 
				{
					 cur_car.TexturT(car_44,44);
				}											
				else
				{
					cur_car.TexturT(car_51,51);
					r=17;
				}					
			}								
		}
		else
		{
            // 10 + random*7 truncates to 10..16, picking one of the seven ordinary cars with equal
            // odds.
            r3=(int) (10 + Math.random() * 7); 	 
                if(r3==10)                 cur_car.TexturT(car_1,1);
                if(r3==11)                 cur_car.TexturT(car_11,11);
                if(r3==12)                 cur_car.TexturT(car_12,12);
                if(r3==13)                 cur_car.TexturT(car_13,13);
                if(r3==14)                 cur_car.TexturT(car_14,14);
                if(r3==15)                 cur_car.TexturT(car_15,15);
                if(r3==16)                 cur_car.TexturT(car_16,16);                 			            		
		}
			// Strips 0-2 are oncoming and face the other way.
			if( (row==0) || (row==1) || (row==2)) cur_car.angel = 180;
			else cur_car.angel = 0;	
			
			// r3 is 0 in the variety branch and r is 0 in the ordinary one, so the sum is just the
			// code set in whichever branch ran.
			return r+r3;
	}
	
	
	
	/**
	 * Piecewise acceleration: 50*vel below 200, 2*vel from 200 to 300, 0.5*vel otherwise, and 0
	 * above max_speed. With vel 1 and VelY 100, AccY is 50, so VelY becomes 101, speed 2.02 pixels
	 * and Distance grows by 0.00202.
	 */
	static void AnimateStrips()
	{

		if((VelY>0)&&(VelY<200))  AccY=50*vel;
		else if((VelY>=200)&&(VelY<300))  AccY=2*vel;
		else if(VelY>max_speed) AccY=0;		
		else    AccY=0.5f*vel;
	    // VelY is updated before speed, so this frame's scroll already uses the new velocity.
	    VelY+=AccY*dt;		
		speed=VelY*dt;		
	    // Distance stops counting while the explosion plays, so the stored run distance ends at
	    // the crash.
	    if(explosion.active==false)  Distance += speed/1000;
	}
	
	
	
	/**
	 * Moves the player sideways, and runs only while damage is above 0 and there is input. With
	 * button_twitter inactive it follows movement; when it is active it follows the front of
	 * MoveStack and snaps to lane centres.
	 */
	static void CheckKeys()
	{		 

 		if(button_twitter.active == false ){
			if(movement == 1){				 
			 move_sinus_way=1;			
			     // Sideways speed scales with forward speed: at VelY 200, VelX is 75, or 1.5
			     // pixels per frame, so crossing one 25.63-wide lane takes about 17 frames.
			     VelX=-0.375f*VelY;
			     // Keeps the player inside x 6.9 to 294.1 and stops the sideways motion at the
			     // edge.
			     if(player.x<7)
			     {
			    	  if(button_twitter.active == true) movement=0;
			    	  VelX=0;
				      player.x=6.9f;
				      move_sinus_way=0;
				     }
			}
			else if(movement == 2)
			{ 	 
				move_sinus_way=2;
			     VelX=0.375f*VelY;
			     if(player.x>294)
			     {	
			    	  if(button_twitter.active == true) movement=0;
				      VelX=0;
				      player.x=294.1f;
				      move_sinus_way=0;
				     }	
			}	
		}
		else{
			
			 if(MoveStack.size()>0){
				 
				 if(MoveStack.get(0)=="1"){
					 
				 move_sinus_way=1;			
			     VelX=-0.375f*VelY;
			     if(player.x<7)
			     {
			    	  // In queue mode, hitting the edge discards the pending step so the queue
			    	  // does not stall.
			    	  if(button_twitter.active == true) MoveStack.remove(0);
			    	  VelX=0;
				      player.x=6.9f;
				      move_sinus_way=0;
				     }					 
				 }
				 else if(MoveStack.get(0)=="2")
				 {
				 	 
					move_sinus_way=2;
				     VelX=0.375f*VelY;
				     if(player.x>294)
				     {	
				    	  if(button_twitter.active == true) MoveStack.remove(0);
					      VelX=0;
					      player.x=294.1f;
					      move_sinus_way=0;
					     }						 
				 }
			 }
		}
		// Integrates the sideways position with the same fixed dt as the forward motion.
		player.x = player.x + VelX*dt; 
		
		// Lane centre n is at n*25.63+12.29166: lane 0 at about 12.29 and lane 11 at about 294.22.
		// When the player reaches the next centre, a queued step is removed and x snaps onto it.
		if(button_twitter.active == true && (MoveStack.size()>0))
		{ 
			if(MoveStack.get(0)=="1")
			{
				 
				if((player.x<=(CurrentLine-1)*25.63f+12.29166f))
				{ 
		    		if(button_twitter.active == true) 
		    		{
		    		  MoveStack.remove(0);
		    		  player.x=(CurrentLine-1)*25.63f+12.29166f;
		    		}					
							// CurrentLine always moves one lane, so the next target is measured
							// from the lane just reached.
							CurrentLine--;			                       						
				}
			}
			else if (MoveStack.get(0)=="2") 
			{	
				if(player.x>=(CurrentLine+1)*25.63f+12.29166f)
				{ 
		    		if(button_twitter.active == true) 
		    		{
		    		  MoveStack.remove(0);
		    		  player.x=(CurrentLine+1)*25.63f+12.29166f;
		    		}					
							CurrentLine++;					
				}
			}							
		}
		else 
			if(movement==1)
			{
				 
				if((player.x<=(CurrentLine-1)*25.63f+12.29166f))
				{ 
		    		if(button_twitter.active == true) 
		    		{
		    		  movement=0;
		    		  player.x=(CurrentLine-1)*25.63f+12.29166f;
		    		}					
							CurrentLine--;			                       						
				}	
			}
			else if (movement==2)
			{	
				if((player.x>=(CurrentLine+1)*25.63f+12.29166f))
				{ 
		    		if(button_twitter.active == true) 
		    		{
		    		  movement=0;
		    		  player.x=(CurrentLine+1)*25.63f+12.29166f;
		    		}					
							CurrentLine++;					
				}
			}

		// Tilt follows sideways speed: VelX 75 gives 75*5*0.02 = 7.5 degrees, clamped to ±9.
		player.angel = VelX*5*dt;
		if(player.angel>=9) player.angel=9;
		if(player.angel<=-9) player.angel=-9;
		// Zeroed after steering so the wobble in DrawGame starts from phase 0 once the input
		// stops.
		move_sinus=0;
	}
	

	/**
	 * Advances and draws one frame of the race: timers, steering, speed, road, distance marker,
	 * traffic with collisions, the explosion, the bridge, the damage bar, the HUD, the opening
	 * cover and the start arrow. In mode 0 the player and HUD are active; other modes only scroll
	 * and draw the traffic scene.
	 */
	static void DrawGame(int mode, GL10 gl)
	{	 
		// start 0 freezes the scene: dt is 0 and AnimateStrips is skipped, so nothing moves.
		if(start==0) 	dt=0;

		// start 1 fixes the time base, clears the explosion and starts the no-damage clock, then
		// falls through to the start 2 block in the same call.
		if(start==1)
		{
			CurTime=SystemClock.elapsedRealtime()-BootTimer;
			explosion.active=false;  
			start=2;
			NoDamageTimer=CurTime;
		}

		if(start==2)
		{
			dt=0.02f;
			PrevTime=CurTime;
			// Game time in milliseconds since BootTimer, plus PauseTimer.
			CurTime=PauseTimer+SystemClock.elapsedRealtime()-BootTimer;
	    		// Milliseconds since the last hit, minus cutPauseTimer2; CheckBonus awards bonus 8
	    		// at 120000.
	    		chkNoDamageTimer=CurTime-NoDamageTimer - cutPauseTimer2;

		}


	    if((mode==0 && start==2) &&  !explosion.active)
	    {
   			// With no input, an existing tilt turns into a wobble: move_sinus steps 0.4 per frame
   			// and the angle is 4*sin(move_sinus).
   			if(movement==0 && MoveStack.size() <= 0) 
   			{				  
	    		if(player.angel<0 || player.angel>0)
	    		{
	    			VelX=0;      				      
	    			if(move_sinus_way == 1)   move_sinus+=0.4f;
	    			else if(move_sinus_way == 2)	move_sinus-=0.4f;    						
				    player.angel = (float) (4*(Math.sin(move_sinus)));
				    // The wobble ends after one full period; at 0.4 per frame, 2π is passed after
				    // 16 frames.
				    if((move_sinus>=2*Math.PI && move_sinus_way==1 ) || (move_sinus<=-2*Math.PI && move_sinus_way==2))
				    {
				    	move_sinus=0;				    	
				    	player.angel=0;
				    	move_sinus_way=0;				    		
				    }
				}
	    		else
	    		{
	    			VelX=0;
	    			move_sinus_way=0;
	    			player.angel=0;
	    		}
			}
			else if(demage>0) CheckKeys();

	    }     

	    // Captured before AnimateStrips so the marker check below can see whether Distance crossed
	    // a whole number this frame.
	    prevDist=Distance;
	    if(!Pause && (start>0))  AnimateStrips();
		// Bound once for all tiles, which share one image; the tiles are then drawn with
		// draw_withoutTexture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, road[0].textures[0]);
			for(int i=0;i!=4;i++) 
				{
					// A tile that has scrolled to 600 or more is moved 190 above the current top
					// tile, keeping the four tiles in an endless strip.
					if(road[i].y>=600)
					{
						road[i].y = road[numLastRoad].y - 190;
						numLastRoad = i;
					}
					
					road[i].y+=speed;
					 if(road[i].CheckScreenIntersect()) 
										{
										  road[i].move_object(road[i].x, road[i].y);								 
										  road[i].draw_withoutTexture(gl);
										}		
				}
			
		curDist=Distance;


		 if(mode==0)
		 {
			// Each time the whole part of Distance goes up, the marker line is started again.
			if(((int) curDist- (int)prevDist)>=1) line.active = true;
			if(line.active) AnimateLine();

		    if(line.CheckScreenIntersect()) 
		    	{
		    	  line.move_object(line.x, line.y);
		    	  line.draw2(gl, 1, 1, 1, 1);   		   
		    	  // The count in line.delay is drawn next to the marker line.
		    	  number2.move_object(line.x-25, line.y-12);   		    	  
		    	  number2.Draw(gl, 0, line.delay, 10, 1, 1,false,false);  
		    	} 					
		 }				     		 
	     // Counts contacts this frame, up to the four spray sprites.
	     int num_dmg=0;
		 for(int i=0;i< 12;i++)
		 {
		 	 int sizen = OtherCarsInStrips[i].size();
		 	 for(int j=0; j<sizen;j++)
		 	 { 
		 		 car=OtherCarsInStrips[i].get(j);
			     float res = -1;

			     // res stays -1 outside mode 0, so other modes have no collisions.
			     if(mode==0) res = player.CheckObjIntersect( car.min[0]+car.x, car.min[1]+car.y, car.max[0]+car.x,car.max[1]+car.y);

			     // res from 0 to 6 is a graze costing 5 points; above 6 the car explodes at once.
			     // From 100, twenty grazing frames with one car reach 0; the next contact
			     // explodes.
			     if(res>=0 && res<=6)
			     {  
			    	 if(demage!=0)
			    	 {
			    		 
					    demage-=5;
					    NoDamageTimer=CurTime - cutPauseTimer2;	
					}
			    	 else 
			    	 {
		    		    NoDamageTimer=CurTime - cutPauseTimer2;
			    		 SetExplosion(); 
			    	 }
				     // When damage runs out, every segment of the bar is latched.
				     if(demage==0)			    	
				     {
				    	for(int p=0;p<=num_indication;p++) ind[p]=1;    				    
				     }
				     
				     NoDamageTimer=CurTime- cutPauseTimer2;
					 // Spray is placed at player.dmg_side for each of the first four contacts.
					 if(num_dmg<4)
					 {
						 dmg[num_dmg].x = player.dmg_side[0];
						 dmg[num_dmg].y = player.dmg_side[1];
						 num_dmg++;
					 }

			     } 
			     else if (res > 6)
			    {
			    	// A hard hit zeroes damage and latches the whole bar straight away.
			    	demage = 0;
			    	SetExplosion();
			    	NoDamageTimer=CurTime- cutPauseTimer2;
		    		for(int p=0;p<=num_indication;p++) ind[p]=1; 
			    }
				// Cars move only while the race runs and is not paused, but they are still
				// positioned and drawn.
				if(start>0 && !Pause) car.update(VelY, dt);
				car.move_object(car.x, car.y); 
				// Cars with active set are not drawn; SetExplosion sets it to hide the car that
				// was hit.
				if( car.CheckScreenIntersect()) if(!car.active) car.draw(gl);
						 			
		 	 }

		 }

		 // Starts the impact sound once per streak of contact frames; a frame with no contact
		 // re-arms it.
		 if(mode==0 && demage>0)
		 {
			 if(num_dmg>0)
			 {
				if(play_s_impact==false && button_sound.active) 
				{
					sound_impact.start(); 
					play_s_impact=true;
				}
			 }
			 else play_s_impact=false;
		 }


		  for(int i=0;i< 12;i++)
	 	 { 
		    	 // Sets the shared car to the strip's newest car, which placeStripOfCars reads.
		    	 car=OtherCarsInStrips[i].get(0);		    	 		    	 	 
		     placeStripOfCars(i,mode);
	 	 }         				
		if(mode == 0)
		{
			if(explosion.active)
			{
				// While exploding, the player is carried at the hit car's speed
				// (explosion.speed_cur) relative to the scroll, so the wreck drifts with the
				// traffic.
				explosion.y  =  player.y + VelY*dt - explosion.speed_cur*dt + (speed/2);
				player.y = explosion.y;
			}    			 
			player.move_object(player.x, player.y);
			// The player sprite is hidden while the explosion plays.
			if(explosion.active == false) player.draw(gl);
		}		 		         		 	



			// Each spray sprite cycles through frames 1-5 of its sheet, one per frame.
			if(num_dmg != 0)
			    if(mode == 0) 
				{					
					if(!explosion.active) 
					for(int i=0;i<num_dmg;i++)
					{
						dmg[i].draw2(gl,dmg[i].kadr,2,5,4);
						if(dmg[i].kadr!=5) dmg[i].kadr=dmg[i].kadr+1;
						else dmg[i].kadr=1;
					}
				}

		 if(explosion.active)
		 {
			  if(mode==0)  
			  {
			 	  // The explosion runs for 100 frames; after that BlackColor fades by 0.1 per
			 	  // frame, and menu4 shows its buttons once it reaches 0.
			 	  if(explosion.delay==100)
			 	  {
			 		if(BlackColor>0) BlackColor-=0.1;
			 	  }
			 	  else explosion.delay++;
			 	  
			 	  if(explosion.delay!=100)
			 	  {
					   {

						   explosion.y=player.y;
						   explosion.drawN(gl, explosion.kadr);							   
						    // delay2 alternates 0 and 1, so each of the 52 explosion frames shows
						    // for two calls; 52 frames would need 104 calls, but drawing stops
						    // when delay reaches 100.
						    if(explosion.delay2==1)
						    { 
					    		if(explosion.kadr!=52) {explosion.delay2=0;explosion.kadr++;}
					    		else explosion.kadr=1;		    		  
						    }
						    else explosion.delay2++;						    						   						 
					   }
			 	  }

			 }
		 }	

			if(!Pause)
			{
				// Bridge and bridge cars stop while paused but are still drawn.
				AnimateBridge();//мост
				// The car set is chosen by the bridge tilt, matching the set that AnimateBridge
				// restaged.
				if(bridge.angel>0) for(int z=0;z<30;z++) bcur_car[z].animateY(speed);
				else for(int z=0;z<30;z++) bcur_car2[z].animateY(speed);
			}

		      if(bridge.CheckScreenIntersect()) 
		      				     { 				     		
			        	bridge.draw(gl); 

						 if(bridge.angel>0) 
						 {
							for(int z=0;z<30;z++) 
							{	

								if( !Pause) bcur_car[z].animate(4);
							   bcur_car[z].draw(gl);
							}				                
						 }           
						 else 
						 {
	           				for(int z=0;z<30;z++) 
				       		{      
	           				  if(!Pause) bcur_car2[z].animate(4);
	           				  bcur_car2[z].draw(gl);
				       		}	
	           			}
		      		     }

		 if(mode==0)
		  {
		        // Segments run from 0 to num_indication (5, 7 or 10 segments) and are drawn 12
		        // pixels apart at x 314.
		        for(int i=0;i<=num_indication;i++)
		        {      
				   indicator.x=314;
				   indicator.y=i*12+6;

				// Bands are 20 wide below 100 and 25 wide above. With 225 points, damage of 190
				// latches segment 8 and leaves 9 latched from earlier; segments stay latched as
				// damage rises again only via GameOver.
				if(i==0 && demage<20 && demage>=0) ind[i]=1;  
				if(i==1 && demage<40 && demage>=20) ind[i]=1;  
				if(i==2 && demage<60 && demage>=40) ind[i]=1;  
				if(i==3 && demage<80 && demage>=60) ind[i]=1;  
				if(i==4 && demage<100 && demage>=80) ind[i]=1;  
				if(i==5 && demage<125 && demage>=100) ind[i]=1;  
				if(i==6 && demage<150 && demage>=125) ind[i]=1;  
				if(i==7 && demage<175 && demage>=150) ind[i]=1;  
				if(i==8 && demage<200 && demage>=175) ind[i]=1;
				if(i==9 && demage<225 && demage>=200) ind[i]=1;

			    if(ind[i]==1) indicator.draw2(gl, 2, 1, 2, 1); 
			    else indicator.draw2(gl, 1, 1, 2, 1); 							   						   				            
		        }    
		  } 		    		   

			if(mode == 0 && !explosion.active) 
			 { 
			    // Bonuses are checked only while the race is live and not paused.
			    if(!Pause) CheckBonus();
			    game_speed.move_object(110, 17);
			    game_speed.draw(gl);	

			    game_distance.move_object(210,15);
			    game_distance.draw(gl);	

				// While paused, VelY is 0, so the speed saved by ChoosePause is shown instead.
				numbers.move_object(133, 15);
				//вывод скорости
				if(!Pause) numbers.Draw(gl, 1, (int)VelY, 10, 1, 1,false,false);	
				else	numbers.Draw(gl, 1, (int)tmp_speed, 10, 1, 1,false,false);
				// Distance is drawn with its integer part, a dot and three decimals at x 240.
				DrawDistance(gl, Distance, 240, 15, numbers, 0, 10, 8, 4,false);	  	            				  				

				if(!Pause && mode == 0)
				{	
					button_pause.move_object(37, 18);
					if(button_pause.active==false) button_pause.draw2(gl, 2, 1, 2, 1);
					else button_pause.draw2(gl, 1, 1, 2, 1);
				} 



				// Once the cover's 15-frame delay has run out, the race clock is restarted with
				// start=1 and the engine sound begins; clearing active makes this happen once.
				if(mode == 0 && black_screen.active==true && black_screen.delay==0)
				{
					start=1;
					black_screen.active = false;				
					if(button_sound.active) sound_engine.start();

				}

				if(!Pause)
				{
					if(button_right.active) 
					{
						button_left.x=80;
						button_left.y=457;
						button_left.draw2(gl, 2, 1, 2, 1);
					}
					else 
					{
						button_left.x=80;
						button_left.y=457;
						button_left.draw2(gl, 1, 1, 2, 1);
					}

					if(button_left.active)
					{
						button_right.x=240;
						button_right.y=457;
						button_right.draw2(gl, 2, 1, 2, 1);
					}
					else 
					{
						button_right.x=240;
						button_right.y=457;
						button_right.draw2(gl, 1, 1,2, 1  );
					}
				}

			}


// Opening reveal: after its delay, scale_x grows 25 per frame from 1 and stops once past 750,
// which takes 30 steps; black_screen2 is sized to 58 plus that value.
if(mode == 0 && black_screen.scale_x <= 750) 
{
    if(black_screen.delay==0) black_screen.scale_x += 25.0f;
    else  black_screen.delay--;				
	// The stencil is cleared to 0x9, black_screen2 is written into the stencil only (GL_NEVER with
	// GL_REPLACE), and black_screen is then drawn with a stencil test against 0x9.
	gl.glClearStencil(0x9);
	gl.glClear(GL10.GL_STENCIL_BUFFER_BIT);			
	gl.glEnable(gl.GL_STENCIL_TEST);	
	black_screen2.width= 58 + black_screen.scale_x;
	black_screen2.height = 58 + black_screen.scale_x;
	gl.glStencilFunc(gl.GL_NEVER,0xFFFFFFFF,0xFFFFFFF6);
	gl.glStencilOp(gl.GL_REPLACE, gl.GL_REPLACE, gl.GL_REPLACE);	
	black_screen2.move_object(295, 299);
	black_screen2.draw(gl);			    				
	gl.glStencilFunc(gl.GL_EQUAL,0x9,0x9); 
	gl.glStencilOp(gl.GL_KEEP, gl.GL_KEEP, gl.GL_KEEP);
	black_screen.move_object(160, 240);
	black_screen.draw(gl);			    				
	gl.glDisable(gl.GL_STENCIL_TEST);
	// After the stencil pass, black_screen2 is drawn visibly, 6 pixels larger than its stencil
	// shape.
	black_screen2.width= 64 + black_screen.scale_x;
	black_screen2.height = 64 + black_screen.scale_x;
	black_screen2.move_object(295, 299);
	black_screen2.draw(gl);			

}

// The start arrow plays its 70 frames at half rate, left of the player, once the race is running,
// then turns itself off.
if(start>1)
{  
	if(arrow.active && mode == 0)
	{  
		arrow.move_object(player.x - 150, player.y);
		arrow.drawN(gl, arrow.kadr);
		if(arrow.delay2==1)
		{ 
    		if(arrow.kadr!=70) {arrow.delay2=0;arrow.kadr++;}
    		else 
    		{
    			arrow.kadr=0;
    			arrow.active = false;
    		}		    		  
		}
		else arrow.delay2++;	    	
	} 
}

	}






	/**
	 * Draws the title screen: logo, the three main buttons popping in as a chain, any active
	 * message, the three car slots and the preview of the selected car.
	 */
	static void DrawStartMenu(GL10 gl)
	{	
		// While either first-run flag is set, message 3 is posted to Kamik's handler on every
		// call, and the dialog countdown is skipped.
		if( (CheckForFirstRun == true) ||  (CheckForFirstRunWithUpdate==true )) Kamik.hRefresh.sendEmptyMessage(3);
		else if(ShowDialog)
		{
			// The dialog is dismissed after 150 calls.
			if(BuilderTimer>=150){ShowDialog=false; builder.dismiss();}
			else BuilderTimer++;
		}		

		logo.move_object(160,51);	  			    
		logo.draw(gl);	
		
		logo_tasty.move_object(160,420);
		logo_tasty.draw(gl);	  			    

	    button_r.move_object(160,235);

	    // Pop-in: scale grows 0.1 per frame up to 1.4 (about 14 frames), then shrinks back to 1
	    // and stops.
	    if(button_r.radi == true)
		{
			if(button_r.scale_x >=1.4f) button_r.kadr=-1;
			if(button_r.kadr==1) button_r.scale_x+=0.1f;

			if(button_r.kadr==-1) button_r.scale_x-=0.1f;
			// At the end of the pop-in the original size is restored, so rounding errors in scale
			// do not remain.
			if(button_r.scale_x <=1 && button_r.kadr==-1) {button_r.radi = false;button_r.scale_x = 1;button_r.width = button_r.orig_width;button_r.height = button_r.orig_height;}
			// About 5 frames in, when scale reaches 0.5, the next button in the chain starts, so
			// the three buttons appear staggered.
			if(button_r.scale_x >=0.5f && button_r.kadr==1) button_h.radi=true;
		}

	    if(button_r.active==false) button_r.draw2(gl, 2, 1, 2, 1);
	    else button_r.draw2(gl, 1, 1, 2, 1);	  			    	    

	    button_h.move_object(160,300);

	    if(button_h.radi == true)
		{
			if(button_h.scale_x >=1.4f) button_h.kadr=-1;
			if(button_h.kadr==1) button_h.scale_x+=0.1f;

			if(button_h.kadr==-1) button_h.scale_x-=0.1f;
			if(button_h.scale_x <=1 && button_h.kadr==-1) {button_h.radi = false;button_h.scale_x = 1;button_h.width= button_h.orig_width;button_h.height=button_h.orig_height;}
			if(button_h.scale_x >=0.5f && button_h.kadr==1) button_s.radi=true;
		}

	    if(button_h.active==false) button_h.draw2(gl, 2, 1, 2, 1);
	    else button_h.draw2(gl, 1, 1, 2, 1);	  			    	    		


    	button_s.move_object(160,365);
		if(button_s.radi == true)
		{
			if(button_s.scale_x >=1.4f) button_s.kadr=-1;

			if(button_s.kadr==1) button_s.scale_x+=0.1f;
			if(button_s.kadr==-1) button_s.scale_x-=0.1f;
			if(button_s.scale_x <=1 && button_s.kadr==-1) {button_s.radi = false;button_s.scale_x = 1;button_s.width = button_s.orig_width;button_s.height = button_s.orig_height;}
		}

    	if(button_s.active==false) button_s.draw2(gl, 2, 1, 2, 1);
    	else button_s.draw2(gl, 1, 1, 2, 1);

		// messg1 takes priority; messg2 is shown only while messg1 is not active.
		if(messg1.activation== true )
		{
			if(messg1.delay>0) messg1.delay--;
			messg1.move_object(160, 235);
			messg1.draw2(gl, 1, 1, 1, 1);
		}
		else if(messg2.activation== true )
		{
			if(messg2.delay>0) messg2.delay--;
			messg2.move_object(160, 235);
			messg2.draw2(gl, 1, 1, 1, 1);
		}


		// Three slots at x 102, 162 and 222: the first car is always shown, the second only once
		// Bonus[3] is non-zero (speed 350 reached) and the third once Bonus[4] is non-zero; zamok
		// covers a slot whose bonus is 0.
		for(int i=0; i<=2;i++)
		{	
			unselect.move_object(102+i*60,120);	
			unselect.draw(gl);

			if(i==0)
			{			
				player_1.move_object(102+i*60,115);
				player_1.draw(gl);
			}	

			if( i==1 && Bonus[3] !=0 )
			{			
				player_2.move_object(102+i*60,115);
				player_2.draw(gl);
			}					

			if( i==2 && Bonus[4] !=0)
			{			
				player_3.move_object(102+i*60,115);
				player_3.draw(gl);
			}							

			if(numCarSelect==i)
			{
				car_select.move_object(102+i*60,120);  
				car_select.draw(gl);
			}

			if((Bonus[3]==0 && i==1) || (Bonus[4] == 0 && i==2))
			{
				zamok.move_object(102+i*60,115);
				zamok.draw(gl);
			}		
		}

		// A larger preview of the selected car is drawn below the slots.
		if(numCarSelect==0)
		{
			player_1o.move_object(163,180);			   
			player_1o.draw(gl);	
		}						   		   
		else if(numCarSelect==1)
		{
			player_2o.move_object(163,180);			  
			player_2o.draw(gl);		
		}	
		else if(numCarSelect==2)
		{
			player_3o.move_object(163,180);			    
			player_3o.draw(gl);	
		}   		


	}    

	/**
	 * Restages bcur_car2 along the paths init computed, reusing the stored pos1 and vel with the
	 * same five-width stagger per group.
	 */
	static void Breset2()
	{
        int offset_car=0;
        // offset_car is an int here, so each running sum is truncated toward zero.
        for(int z=0;z<10;z++){  	      	       
          bcur_car2[z].x=bcur_car2[z].pos1[0];
          bcur_car2[z].y=bcur_car2[z].pos1[1];
  	      bcur_car2[z].x += bcur_car2[z].vel[0]*offset_car;
  	      bcur_car2[z].y += bcur_car2[z].vel[1]*offset_car;
  	      offset_car+= bcur_car2[z].width*5;                    	      
        } 
        
        offset_car=0;
        for(int z=10;z<20;z++){  	      	       
          bcur_car2[z].x=bcur_car2[z].pos1[0];
          bcur_car2[z].y=bcur_car2[z].pos1[1];
  	      bcur_car2[z].x += bcur_car2[z].vel[0]*offset_car;
  	      bcur_car2[z].y += bcur_car2[z].vel[1]*offset_car;
  	      offset_car+= bcur_car2[z].width*5;                    	      
        } 
        
        offset_car=0;                     
        for(int z=20;z<30;z++){
          bcur_car2[z].x=bcur_car2[z].pos1[0];
          bcur_car2[z].y=bcur_car2[z].pos1[1];
  	      bcur_car2[z].x += bcur_car2[z].vel[0]*offset_car;
  	      bcur_car2[z].y += bcur_car2[z].vel[1]*offset_car;
  	      offset_car+= bcur_car2[z].width*5;                    	      
        }		
	}


	/**
	 * Same restaging as Breset2, but for bcur_car.
	 */
	static void Breset1()
	{
        int offset_car=0;
        for(int z=0;z<10;z++){  	      	       
          bcur_car[z].x=bcur_car[z].pos1[0];
          bcur_car[z].y=bcur_car[z].pos1[1];
  	      bcur_car[z].x += bcur_car[z].vel[0]*offset_car;
  	      bcur_car[z].y += bcur_car[z].vel[1]*offset_car;
  	      offset_car+= bcur_car[z].width*5;                    	      
        } 
        
        offset_car=0;
        for(int z=10;z<20;z++){  	      	       
          bcur_car[z].x=bcur_car[z].pos1[0];
          bcur_car[z].y=bcur_car[z].pos1[1];
  	      bcur_car[z].x += bcur_car[z].vel[0]*offset_car;
  	      bcur_car[z].y += bcur_car[z].vel[1]*offset_car;
  	      offset_car+= bcur_car[z].width*5;                    	      
        } 
        
        offset_car=0;                     
        for(int z=20;z<30;z++){
          bcur_car[z].x=bcur_car[z].pos1[0];
          bcur_car[z].y=bcur_car[z].pos1[1];
  	      bcur_car[z].x += bcur_car[z].vel[0]*offset_car;
  	      bcur_car[z].y += bcur_car[z].vel[1]*offset_car;
  	      offset_car+= bcur_car[z].width*5;                    	      
        }		
	}





	/**
	 * Resets all run state for a new race: player placement, damage for the selected car, road
	 * tiles, bridge, reseeded strips, timers, the opening cover and the pop-in states. It ends
	 * with start 0, so nothing moves until the cover delay runs out.
	 */
	static void GameOver()
	{

		// Lane 11's centre is at about 294.22, next to the player's start x of 295.
		CurrentLine=11;
		movement=0;
		if(MoveStack.size() >0 ) MoveStack.clear();
		showGame=true;
		ShowHigh=true;
		curNumBonus = 0;

		 button_left.active = false;
		 button_right.active = false;
		// The new run starts already moving at 50 instead of from rest.
		VelY=50;

	 line.x=284;
		line.y=300;
		line.delay=0;		
			line.active = true;

		

		// Clears this run's bonus marks only; the persistent Bonus array is kept.
		for(int i=1;i<=10;i++)   Bonus_[i]=0;
		
		Distance=0;
		TimerBonus1=0;
	 		BlackColor=1;    				    
    		explosion.delay=0;
    		explosion.kadr=1;
    		explosion.delay2=0;
    		explosion.active=false;
    		// Damage and segment count follow the car: 100 with 5 segments, 150 with 7, 225 with
    		// 10, so the last segment band ends at the car's full points.
    		if(numCarSelect==0)
    		{
    			demage=100;
    			num_indication = 4;
    		}
    		else if(numCarSelect==1)
    		{
    			demage=150;
    			num_indication = 6;
    		}
    		else if(numCarSelect==2)
    		{
    			demage=225;
    			num_indication = 9;
    		}
    		
    		
			Distance=0;
			 player.x=295;
			 player.y=300;
			 player.angel=0;
			 movement=0;
			 move_sinus =0;
			 move_sinus_way=0;
	 // Zeroing y first gives the fixed layout 500, 311, 122, -67, with tile 3 on top.
	 for(int i=0;i!=4;i++)
	{		    	    
		road[i].y=0;
		road[i].y=500+road[i].y-(i*189);
		road[i].x=160;
		if(i==3) numLastRoad = i;
	}			
			// start 0 freezes the scene until the cover delay ends and DrawGame sets start 1.
			start = 0;
			black_screen.scale_x=1;
			black_screen2.width= 64;
			black_screen2.height = 64;
			black_screen.active = true;
			black_screen.delay=15;
			speed=0;
			bridge.x=160;
			bridge.y=-3*1000;
			bridge.angel=15;
			for(int i=0;i<=10;i++) ind[i]=0;					   
				TimerBonus1=0;
			
			// Empties every strip before reseeding, so each starts again with a single car.
			for( int k=0;k<12;k++) 
			{
				for(int i =0; i< OtherCarsInStrips[k].size();i++) OtherCarsInStrips[k].remove(i);
				OtherCarsInStrips[k].clear();
			}

			// Both bridge car sets are restaged because the tilt is reset to 15 while the last
			// bridge may have used the other set.
			Breset1();
			Breset2();

			// Reseeds one car per strip, the same as init(0); DrawGame needs each strip non-empty.
			for(int i=0;i<12;i++)
			{
				othercar tmp = new othercar();
				tmp.initWithData(i,OtherCarSpawnY[i], speedArray[i]);
				tmp.setType(CarType(i,tmp));
				OtherCarsInStrips[i].add(tmp);
			}
			
			if(numCarSelect==0)
			{
				demage=100;
				num_indication=4;
			}
			else if(numCarSelect==1)
			{
				demage=150;
				 num_indication= 6;
			}
			else if(numCarSelect==2)
			{
				demage=225;
				 num_indication=9;
			}
				
			
			//таймеры
			
			chkNoDamageTimer=0;						    	
			// All timers restart from 0, including the pause offsets.
			NoDamageTimer	=0;						    	
			CurTime	=0;						
			PrevTime	=0;			
			TimerBonus1	=0;				
			PauseTimer = 0;
			cutPauseTimer2 = 0;
			PauseTimer2 = 0;
			button_pause.active=false;
			button_pause.activation=false;
			Pause=false;	
		  	// Restarts the start arrow from frame 0.
		  	arrow.active = true;
			arrow.kadr = 0;
			button_high.scale_x=0;
			button_high.radi=false;
			button_high.kadr=1;
			button_again.scale_x=0;
			button_again.radi=true;
			button_again.kadr=1;
			button_sub.scale_x=0;
			button_sub.radi=false;
			button_sub.kadr=1;
			button_menu.scale_x=0;
			button_menu.radi=false;
			button_menu.kadr=1;
		    button_r.radi=true;
		    button_r.scale_x=0;
		    button_r.kadr=1;
		    button_r.x=160;
		    button_r.y=225;
		    button_h.radi=false;
		    button_h.scale_x=0;
		    button_h.kadr=1;
		    button_h.x=160;
		    button_h.y=285;
		    button_s.radi=false;
		    button_s.scale_x=0;
		    button_s.kadr=1;
		    button_s.x=160;
		    button_s.y=405;
	}


	/**
	 * Draws D as an integer part, a dot sprite and three decimals with the given font. Ignoring
	 * float rounding, 12.045 draws "12", the dot, a leading "0" and then "45". n is passed through
	 * to font.Draw, and num_dot selects the dot frame (0 gives frame 2, 1 gives frame 1).
	 */
	static void DrawDistance(GL10 gl, float D, float x, float y, Digits font, int num_dot, float n , float dot_x, float dot_y,boolean right )
	{
		 int temp = 0;
		 font.x=x;
		  font.y = y;
		  if(right)
		  {
			  // Right alignment shifts left 10 pixels for each character of the "%.3f" text beyond
			  // four; 123.456 has seven characters and moves 30.
			  font.x=font.x - 10*(String.format("%.3f",D).length()-4); 
		  }
		
		  float fraction_temp = D - (int) D;
		  // The value returned by Draw is used as the integer part's advance, to place the dot and
		  // decimals.
		  float mx=font.Draw(gl, 1, (int)D, n, 1, 1,false,false);	    
		  dot.x=dot_x+x+mx;	
		  dot.y=y+dot_y;
		  if(num_dot==0) dot.draw2(gl, 2, 1, 2, 1); else if(num_dot==1) dot.draw2(gl, 1, 1, 2, 1);
		  //ведущие нули дробной части
		  float frac = fraction_temp;
		  float dist;
		  // Each zero decimal after the dot is drawn in the loop's step expression until a
		  // non-zero digit appears or the drawn width passes 20; for a fraction of 0 the loop
		  // fills zeros up to that width.
		  for(dist=1;dist<=20;dist+=font.Draw(gl, 1, temp, n, 1, 1,false,false))	 
		  {
			  frac*=10;
			  temp=(int) frac;  
			  if(temp!=0) break;
			  font.x=x+5+mx+dist;       
		  }

		  // The remaining decimals are drawn as the integer 1000*fraction after the leading zeros.
		  temp=(int) (1000*fraction_temp);	
		  font.x=x+5+mx+dist; 
		  font.Draw(gl, 1, temp, n, 1, 1,false,false);
	}



	/**
	 * Ends the run on the first call while no explosion is active: damage goes to 0, bonuses are
	 * checked, sounds switch to the crash, progress is saved, and the explosion is anchored to the
	 * shared car, the one being processed when this was called.
	 */
	static void SetExplosion()
	{



		if(explosion.active == false)
		{
	   	 		Log.v("KAMIK","expl BEGIN\n");
				demage = 0;
				Pause =false;
		        Log.v("KAMIK","check bounus BEGIN\n");
				// Runs after damage is set to 0, so the first crash earns bonus 1 in the same
				// call.
				CheckBonus(); 
				if(button_sound.active)
				{
	   	 			 Log.v("KAMIK","ENGINE PAUSEEXP START\n");
	   	 			// seekTo(0) before pause means the engine sound starts from the beginning next
	   	 			// time.
	   	 			sound_engine.seekTo(0);
					sound_engine.pause();
					sound_explosion.start();
				}	
				// false means a local save only, with no online submission; fullDistance and the
				// record are updated here.
				SavesWrite(false,cont);
				Log.v("KAMIK","restore BEGIN\n");
				explosion.active = true;
				explosion.y = car.y;
				explosion.x = (car.x + player.x)/2;


				// Hides the hit car unless its type is one of 1, 2, 3, 13 or 17-20; those stay
				// drawn under the explosion.
				if(car.type != 1 &&  car.type != 2 && car.type != 3 && car.type != 13 && car.type != 17 && car.type != 18 && car.type != 19 && car.type != 20 ) car.active = true;	
			
				// The explosion moves at the hit car's speed, which DrawGame uses to carry the
				// wreck.
				explosion.speed_cur = car.OtherCarSpeed;
				car.destroy = true;				
				explosion.delay=0;

			  }
	}







	/**
	 * Draws the game-over panel: distance, a best-score banner if newRecord, the bonuses earned
	 * this run, and then the buttons. baseY and the content decide the vertical offset.
	 */
	static void menu4(GL10 gl, float baseY)
	{

		if(ShowHigh)
		{

			float Menu_x = baseY;
			int scr_y = 0;
			int bonus_y = 0;
			float num_bonus_y = 0;

			// Taller content moves the panel up: with a new record and 2 bonuses, Menu_x grows by
			// 27+27+35.4 = 89.4, putting gameover_c at 356-89.4 = 266.6 when baseY is 0.
			if(newRecord == true) scr_y += 27; 

			if(curNumBonus > 0)
			{
				bonus_y = 27;	
				num_bonus_y += 17.7f * curNumBonus; 			
			}

			Menu_x += scr_y + bonus_y + num_bonus_y;

			gameover_c.move_object(160,356-Menu_x);
			gameover_c.draw(gl);

int num = 0;

			DrawDistance(gl, Distance, 225, 370-Menu_x, numbers3, 1, 12, 8, -4,false);


			// Without a record, the extra 27 shifts the later items up by one row, into the place
			// p_best would use.
			if(newRecord == true)
			{
				p_best.move_object(160, 395-Menu_x);
				p_best.draw(gl);
			}
			else Menu_x +=27;

			num = 0; 
			if(curNumBonus > 0)
			{
				gameover_m.move_object(160, 420-Menu_x);
				gameover_m.draw(gl);

				// Earned bonuses are listed in index order, 18 pixels apart, each at its own x.
				for(int i=1;i<=10;i++)
				{
					if(Bonus_[i]==1)
					{

						if(i == 1) a_active.move_object(220,432-Menu_x+num);
						else if(i == 2) a_active.move_object(200,432-Menu_x+num);
						else if(i == 3) a_active.move_object(170,432-Menu_x+num);
						else if(i == 4) a_active.move_object(165,432-Menu_x+num);
						else if(i == 5) a_active.move_object(170,432-Menu_x+num);
						else if(i == 6) a_active.move_object(200,432-Menu_x+num);
						else if(i == 7) a_active.move_object(220,432-Menu_x+num);
						else if(i == 8) a_active.move_object(190,432-Menu_x+num);
						else if(i == 9) a_active.move_object(190,432-Menu_x+num);
						else if(i == 10) a_challange.move_object(159,432-Menu_x+num);

						// DrawBonus draws at the position a_active or a_challange was just moved
						// to.
						DrawBonus(gl, i);		
						num+=18;

					}


				}

			}


			// The buttons appear only after the explosion fade has brought BlackColor to 0. again,
			// high and menu pop in as a chain.
			if(BlackColor <= 0)
			{   
				// Clamped so the fade does not keep going negative while the menu is shown.
				BlackColor = 0;

				button_again.move_object(160,300);

				if(button_again.radi == true)
				{
					if(button_again.scale_x >=1.4f) button_again.kadr=-1;
					if(button_again.kadr==1) button_again.scale_x+=0.1f;

					if(button_again.kadr==-1) button_again.scale_x-=0.1f;
					if(button_again.scale_x <=1 && button_again.kadr==-1) {button_again.radi = false;button_again.scale_x = 1;button_again.width = button_again.orig_width;button_again.height = button_again.orig_height;}
					if(button_again.scale_x >=0.5f && button_again.kadr==1) button_high.radi=true;
				}

				if(button_again.active==false) button_again.draw2(gl, 2, 1, 2, 1);
				else button_again.draw2(gl, 1, 1, 2, 1);

				button_high.move_object(162,350);

				if(button_high.radi == true)
				{
					if(button_high.scale_x >=1.4f) button_high.kadr=-1;
					if(button_high.kadr==1) button_high.scale_x+=0.1f;

					if(button_high.kadr==-1) button_high.scale_x-=0.1f;
					if(button_high.scale_x <=1 && button_high.kadr==-1) {button_high.radi = false;button_high.scale_x = 1;button_high.width = button_high.orig_width;button_high.height = button_high.orig_height;}
					// The menu button's start is gated on button_menu.kadr rather than
					// button_high's.
					if(button_high.scale_x >=0.5 && button_menu.kadr==1) button_menu.radi=true;
				}

				if(button_high.active==false) button_high.draw2(gl, 2, 1, 2, 1);
				else button_high.draw2(gl, 1, 1, 2, 1);

				button_menu.move_object(160,400);

				if(button_menu.radi == true)
				{
					if(button_menu.scale_x >=1.4f) button_menu.kadr=-1;
					if(button_menu.kadr==1) button_menu.scale_x+=0.1f;

					if(button_menu.kadr==-1) button_menu.scale_x-=0.1f;
					if(button_menu.scale_x <=1 && button_menu.kadr==-1) {button_menu.radi = false;button_menu.scale_x = 1;button_menu.width = button_menu.orig_width;button_menu.height = button_menu.orig_height;}
				}

				if(button_menu.active==false) button_menu.draw2(gl, 2, 1, 2, 1);
				else button_menu.draw2(gl, 1, 1,2, 1  );
			}









		}





	}



	/**
	 * Maps a bonus index to its frame of the a_active sheet (9 frames); index 10 uses a_challange
	 * instead.
	 */
	static void DrawBonus(GL10 gl, int i)
	{        

		if(i==1) a_active.draw2(gl, 8, 1, 9, 1);
		if(i==2) a_active.draw2(gl, 7, 1, 9, 1);
		if(i==3) a_active.draw2(gl, 5, 1, 9, 1);
		if(i==4) a_active.draw2(gl, 4, 1, 9, 1);
		if(i==5) a_active.draw2(gl, 3, 1, 9, 1);
		if(i==6) a_active.draw2(gl, 6, 1, 9, 1);
		if(i==7) a_active.draw2(gl, 2, 1, 9, 1);
		if(i==8) a_active.draw2(gl, 1, 1, 9, 1);
		if	(i==9) a_active.draw2(gl, 9, 1, 9, 1);
		if	(i==10) a_challange.draw2(gl, 1, 1, 1, 1);

	}





	/**
	 * Awards each bonus at most once, setting Bonus and Bonus_ to 1 and counting it in
	 * curNumBonus. The test is skipped once Bonus is non-zero, including values 2 or 3 from
	 * earlier runs.
	 */
	static void CheckBonus() 
	{

		// Bonus 5 starts its timer when the player enters x 0 to 75 and resets it to -10 on
		// leaving.
		if(Bonus[5]==0)
		{
			if((player.x>=0 &&  player.x<=75))
			{
				if(TimerBonus1==-10) TimerBonus1=CurTime - PauseTimer2;
			}
			else TimerBonus1=-10;									
		}

		// Milliseconds in the zone; it is only meaningful while TimerBonus1 is not -10, which the
		// test below checks.
		ChkTimer=CurTime - TimerBonus1-PauseTimer2;
		tmp=ChkTimer;

		// 30000 ms: thirty seconds in the zone without leaving.
		if((ChkTimer>=30000) && (TimerBonus1!=-10) && Bonus[5]==0)
		{
			Bonus[5]=1;
			Bonus_[5]=1;
			curNumBonus++;
		}

		// 120000 ms without a hit, measured by chkNoDamageTimer.
		if((Bonus[8]==0) && (chkNoDamageTimer>=120000) && Bonus[8]==0)
		{					
			Bonus[8]=1;
			Bonus_[8]=1;
			curNumBonus++;										
		}

		// Speed thresholds 350, 400 and 500 for bonuses 3, 4 and 9; bonuses 3 and 4 unlock the
		// second and third car on the title screen.
		if((Bonus[3]==0) && (VelY>=350))
		{

			Bonus[3]=1;
			Bonus_[3]=1;
			curNumBonus++;
		}

		if((Bonus[4]==0) && (VelY>=400))
		{
			Bonus[4]=1;
			Bonus_[4]=1;
			curNumBonus++;										
		}

		if((Bonus[9]==0) && (VelY>=500))
		{

			Bonus[9]=1;
			Bonus_[9]=1;
			curNumBonus++;										
		}

		// Earned on the first crash, since SetExplosion zeroes damage before calling here.
		if((Bonus[1]==0) && (demage<=0))
		{
			Bonus[1]=1;
			Bonus_[1]=1;
			curNumBonus++;										
		}

		if((Bonus[2]==0) && (Distance>=25))
		{
			Bonus[2]=1;
			Bonus_[2]=1;
			curNumBonus++;										
		}


		if((Bonus[6]==0)  && (Distance>=100))
		{
			Bonus[6]=1;
			Bonus_[6]=1;
			curNumBonus++;	                                										
		}

		// fullDistance includes only runs already saved by SavesWrite, which runs after this check
		// in SetExplosion, so the current run counts from the next check.
		if((Bonus[7]==0)  && (fullDistance>=1000))
		{
			Bonus[7]=1;
			Bonus_[7]=1;
			curNumBonus++;										
		}
	}





	/**
	 * Loads Save and copies bonuses 1-10, selected car, record, total distance and the created
	 * flag into the game. Index 0 is not copied, and status is not read.
	 */
	static void SaveRead(final Context cont, String status)
	{

		try {        

			Save.LoadThis();

			// This run's marks are cleared too, so a reload starts with no bonuses shown.
			for(int i=1;i<=10;i++)
			{
				Bonus[i]=0;
				Bonus_[i]=0;
				Bonus[i]=Save.d.Bonus[i];	
			}                                                      

			numCarSelect = Save.d.numCar;	    	
			recordDistance = Save.d.recordDistance;
			fullDistance = Save.d.fullDistance;
			newFile = Save.d.SaveCreated;

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// A missing or unreadable save only sets SavesNotFound; the fields keep their previous
			// values.
			SavesNotFound=true;
			Log.v("KAMIK","SAVES NOT FOUND\n");		    	
			e.printStackTrace();			    
		}


	}

	/**
	 * Index of the car whose pending score is being resent: 0 stinger, 1 vulcan, 2 banshee,
	 * matching how SavesWrite sets the flags.
	 */
	static int numCheck = 0;
	static String boardID ;

	/**
	 * Resends the stored best distance for car numCheck to that car's leaderboard. On success it
	 * clears that car's pending flag and chains to the next pending car (banshee before vulcan);
	 * once all three flags are clear it saves. A failure leaves the flags set for a later try.
	 */
	static void CheckNotSubmited()
	{

		if(numCheck==0) boardID = new String("333203");
		else if(numCheck==1) boardID = new String("333243");
		else if(numCheck==2) boardID = new String("333263");

		Leaderboard l = new Leaderboard(boardID); 	 
		// Scores are distance times 1000, truncated to an int: 12.345 is sent as 12345.
		Score scr = new Score((int) (Save.d.NotSubmited[numCheck]*1000)); 
		scr.submitTo(l, new Score.SubmitToCB() {

			@Override
			public void onSuccess(boolean newHighScore) {
				if(numCheck==0) Save.d.stinger=false;
				else if(numCheck==2) Save.d.banshee=false;
				else if(numCheck==1) Save.d.vulcan=false;

				// Recursion continues only through the success callback, so one failed submission
				// stops the chain.
				if(Save.d.banshee ) {numCheck = 2;CheckNotSubmited();}
				else if(Save.d.vulcan) {numCheck = 1;CheckNotSubmited();}  

				// Saving waits until no car is pending, so partial progress stays in memory only.
				if(Save.d.vulcan || Save.d.banshee || Save.d.stinger) {}
				else
				{  
					try 
					{
						Save.SaveThis();
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

			}

			@Override
			public void onFailure(String exceptionMessage) {
			}                	
		}); 	
	}

	/**
	 * Requests the online achievement for bonus n. On success Bonus[n] becomes 2, and later
	 * SavesWrite calls skip it because they resend only states 1 and 3. A failure leaves it at 3.
	 */
	static void UnlockA(int n)
	{
		if(n == 1)
		{
			Achievement achievement = new Achievement("349834"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[1] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		}
		else if(n == 2)
		{
			Achievement achievement = new Achievement("349874"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[2] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		}
		else if(n == 3)
		{
			Achievement achievement = new Achievement("349944"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[3] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 
		else if(n == 4)
		{
			Achievement achievement = new Achievement("349954"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[4] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 
		else if(n == 5)
		{
			Achievement achievement = new Achievement("349914"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[5] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 
		else if(n == 6)
		{
			Achievement achievement = new Achievement("349884"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[6] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 
		else if(n == 7)
		{
			Achievement achievement = new Achievement("349964"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[7] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 
		else if(n == 8)
		{
			Achievement achievement = new Achievement("349934"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[8] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 
		else if(n == 9)
		{
			Achievement achievement = new Achievement("349974"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[9] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 
		else if(n == 10)
		{
			Achievement achievement = new Achievement("349984"); 
			achievement.unlock(new Achievement.UnlockCB()
			{
				@Override 
				public void onSuccess(boolean newUnlock)
				{
					Bonus[10] = 2;
				}

				@Override
				public void onFailure(String exceptionMessage)
				{
				}
			});
		} 

	}

	/**
	 * Stores the finished run. With OF and a logged-in user it first requests achievements and
	 * submits the distance; then it always copies the bonuses, adds Distance to fullDistance,
	 * updates the record and saves. Each call adds Distance again, so it must be called once per
	 * finished run.
	 */
	static void SavesWrite(boolean OF, final Context cont)
	{
		if( OF == true)
		{
			if(OpenFeint.isUserLoggedIn())
			{
				// States 1 and 3 are (re)requested and marked 3 until UnlockA's callback sets 2.
				for(int i=1;i<=10;i++) 
				{
					if(Bonus[i]==1 || Bonus[i]== 3) 
					{
						Bonus[i] = 3;
						UnlockA(i);
					}
				}

				if(numCarSelect==0) boardID = new String("333203");
				else if(numCarSelect==1) boardID = new String("333243");
				else if(numCarSelect==2) boardID = new String("333263");

				Leaderboard l = new Leaderboard(boardID); 																					
				// The leaderboard is chosen by the selected car, and the score is distance times
				// 1000.
				Score scr = new Score((int) (Distance*1000)); 	 
				scr.submitTo(l, new Score.SubmitToCB() {

					@Override
					public void onSuccess(boolean newHighScore) {
						// After a successful submission, the first pending car (stinger, then
						// vulcan, then banshee) starts the resend chain.
						if(Save.d.stinger) numCheck = 0;
						else if(Save.d.vulcan) numCheck = 1;
						else if(Save.d.banshee) numCheck = 2;  

						if(Save.d.banshee || Save.d.vulcan || Save.d.stinger) CheckNotSubmited();                                        	
					}

					@Override
					public void onFailure(String exceptionMessage) {
						// On failure, the car is marked pending and the larger of the stored and
						// current distance is kept; this changes Save.d in memory and reaches
						// storage at the next SaveThis.
						if(numCarSelect==0) {Save.d.stinger = true;if(Save.d.NotSubmited[0] < Distance) Save.d.NotSubmited[0] = Distance;}
						else if(numCarSelect==1) {Save.d.vulcan = true;  if(Save.d.NotSubmited[1] < Distance) Save.d.NotSubmited[1] = Distance;}
						else if(numCarSelect==2) {Save.d.banshee = true;  if(Save.d.NotSubmited[2] < Distance) Save.d.NotSubmited[2] = Distance;}  

					}                	
				});
			}
		}


		// Unlike SaveRead, this copies index 0 as well.
		for(int i=0;i<=10;i++)
		{
			Save.d.Bonus[i]=Bonus[i];
		}					    

		fullDistance+=Distance;



		// newRecord is set for every call, and menu4 reads it to show the best-score banner.
		if(Distance>recordDistance)
		{
			recordDistance=Distance;
			newRecord = true;
		}
		else  newRecord = false;


		Save.d.numCar=numCarSelect;	    	    
		Save.d.fullDistance = fullDistance;
		Save.d.recordDistance = recordDistance;

		try 
		{
			Save.SaveThis();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}



	/**
	 * Draws the settings screen. Each toggle shows its highlight sprite while that is active, and
	 * otherwise the button with frame 2 when on and frame 1 when off.
	 */
	static void Settings(GL10 gl)


	{ 
		// While paused, the game clock keeps moving as PauseTimer plus raw elapsed time.
		if(Pause)
		{

			PrevTime=CurTime;
			CurTime=PauseTimer+SystemClock.elapsedRealtime();
		}

		logo_s.move_object(160,20);
		logo_s.draw(gl);	

		sound_sel.move_object(160,70);
		sound_sel2.move_object(160,70);
		button_sound.move_object(160,70);		   		   
		// A pressed highlight replaces the toggle button instead of drawing over it.
		if(sound_sel.active == false)
		{
			if(button_sound.active == false) button_sound.draw2(gl, 1, 1, 2, 1);
			else button_sound.draw2(gl, 2, 1, 2, 1);			   
		}			

		if (sound_sel.active == true)  sound_sel.draw2(gl, 1, 1, 1, 1);  
		else if (sound_sel2.active == true)  sound_sel2.draw2(gl, 1, 1, 1, 1);  


		music_sel.move_object(160,125);
		music_sel2.move_object(160,125);
		button_music.move_object(160,125); 
		if(music_sel.active == false)
		{
			if(button_music.active == false) button_music.draw2(gl, 1, 1, 2, 1);
			else 	button_music.draw2(gl, 2, 1, 2, 1);
		}

		if (music_sel.active == true)  music_sel.draw2(gl, 1, 1, 1, 1);  
		if (music_sel2.active == true)  music_sel2.draw2(gl, 1, 1, 1, 1);  


		button_more.move_object(160, 235);
		if(button_more.active == false) button_more.draw2(gl, 2, 1, 2, 1);
		else button_more.draw2(gl, 1, 1, 2, 1);

		button_twitter.move_object(160,180);
		twit_sel.move_object(160,180);
		twit_sel2.move_object(160,180);
		if(twit_sel.active == false)
		{
			if(button_twitter.active == false)  button_twitter.draw2(gl, 1, 1, 2, 1);
			else  button_twitter.draw2(gl, 2, 1, 2, 1);

		}

		if (twit_sel.active == true)     twit_sel.draw2(gl, 1, 1, 1, 1);  
		else if (twit_sel2.active == true)     twit_sel2.draw2(gl, 1, 1, 1, 1);  

		credits.move_object(160, 375);
		credits.draw2(gl, 1, 1, 1, 1);  

		button_back.move_object(37, 18);
		if(button_back.active == false) button_back.draw2(gl, 2, 1, 2, 1);
		else button_back.draw2(gl, 1, 1, 2, 1);

	}

	/**
	 * Pauses a running race in menu 1 if it is not already paused. It saves the speed for the HUD,
	 * stops all motion, restarts the pause-menu pop-in chain from button_continue, and pauses any
	 * playing sounds.
	 */
	static void ChoosePause()
	{

		if(menu==1 && showGame &&  !Pause) 
		{
			// Records when the pause began in real elapsed time.
			startPausePoint = SystemClock.elapsedRealtime();							    		
			button_pause.activation=true;
			button_pause.active=true;
			Pause=true;
			// The speed is kept in tmp_speed for the HUD; zeroing VelY and speed freezes scrolling
			// even in code that runs while paused.
			tmp_speed =  VelY;
			VelY=0;//останов
			speed=0;
			button_menu.scale_x=0;
			button_menu.radi=false;
			button_menu.kadr=1;	
			// Only button_continue starts with radi true; the rest of the chain is triggered from
			// PauseMenu.
			button_continue.scale_x=0;
			button_continue.radi=true;
			button_continue.kadr=1;
			button_restart.scale_x=0;
			button_restart.radi=false;
			button_restart.kadr=1;
			button_h.scale_x=0;
			button_h.radi=false;
			button_h.kadr=1;
			button_s.scale_x=0;
			button_s.radi=false;
			button_s.kadr=1;		    	
			// Sounds are touched only when sound is on; the flags record which of them to bring
			// back.
			if(button_sound.active) 
			{
				if(sound_impact.isPlaying()) sound_impact.pause();
				if(sound_brake.isPlaying()) sound_brake.pause(); 
				if(sound_start.isPlaying()) { StartNowPlay=true;sound_start.pause();}
				else  StartNowPlay=false;		    
				if(sound_engine.isPlaying()) {EngineNowPlay=true;sound_engine.pause();}		
				else EngineNowPlay=false;		    
				if(sound_explosion.isPlaying()) {ExplosionNowPlay=true;sound_explosion.pause();}
				else  ExplosionNowPlay=false;
				for(int z =0 ; z<3 ; z++)
				{
					if(nearmiss_oncoming[z].isPlaying()) nearmiss_oncoming[z].pause();
				}             	


			}		    
		}	
	}       		                		              		

	/**
	 * Draws the pause menu while paused in menu 1 with no explosion. Its buttons pop in as a
	 * chain: continue, restart, button_h, menu, then button_s, each starting when the previous
	 * reaches scale 0.5.
	 */
	static void PauseMenu(GL10 gl)
	{
		if(!explosion.active && (menu==1))
		{
			if(button_pause.activation) 	
			{	    		
				pause_logo.move_object(160, 120);
				pause_logo.draw(gl);

				button_continue.move_object(160,170);

				if(button_continue.radi == true)
				{
					// The 1.4 here is a double literal, unlike the 1.4f used by the other buttons.
					if(button_continue.scale_x >=1.4) button_continue.kadr=-1;
					if(button_continue.kadr==1) button_continue.scale_x+=0.1f;

					if(button_continue.kadr==-1) button_continue.scale_x-=0.1f;
					if(button_continue.scale_x <=1 && button_continue.kadr==-1) {button_continue.radi = false;button_continue.scale_x = 1;button_continue.width = button_continue.orig_width;button_continue.height = button_continue.orig_height;}
					if(button_continue.scale_x >=0.5f && button_continue.kadr==1) button_restart.radi=true;
				}

				if(button_continue.active==false) button_continue.draw2(gl, 2, 1, 2, 1);
				else button_continue.draw2(gl, 1, 1, 2, 1);

				button_restart.move_object(160,230);

				if(button_restart.radi == true)
				{
					if(button_restart.scale_x >=1.4f) button_restart.kadr=-1;
					if(button_restart.kadr==1) button_restart.scale_x+=0.1f;

					if(button_restart.kadr==-1) button_restart.scale_x-=0.1f;
					if(button_restart.scale_x <=1 && button_restart.kadr==-1) {button_restart.radi = false;button_restart.scale_x = 1;button_restart.width = button_restart.orig_width;button_restart.height = button_restart.orig_height;}
					if(button_restart.scale_x >=0.5f && button_restart.kadr==1) button_h.radi=true;
				}

				if(button_restart.active==false) button_restart.draw2(gl, 2, 1, 2, 1);
				else button_restart.draw2(gl, 1, 1, 2, 1);

				button_h.move_object(161,290);

				if(button_h.radi == true)
				{
					if(button_h.scale_x >=1.4f) button_h.kadr=-1;
					if(button_h.kadr==1) button_h.scale_x+=0.1f;

					if(button_h.kadr==-1) button_h.scale_x-=0.1f;
					if(button_h.scale_x <=1 && button_h.kadr==-1) {button_h.radi = false;button_h.scale_x = 1;button_h.width= button_h.orig_width;button_h.height=button_h.orig_height;}
					if(button_h.scale_x >=0.5f && button_h.kadr==1) button_menu.radi=true;
				}

				if(button_h.active==false) button_h.draw2(gl, 2, 1, 2, 1);
				else button_h.draw2(gl, 1, 1, 2, 1);

				button_menu.move_object(160,350);

				if(button_menu.radi == true)
				{
					if(button_menu.scale_x >=1.4f) button_menu.kadr=-1;
					if(button_menu.kadr==1) button_menu.scale_x+=0.1f;

					if(button_menu.kadr==-1) button_menu.scale_x-=0.1f;
					if(button_menu.scale_x <=1 && button_menu.kadr==-1) {button_menu.radi = false;button_menu.scale_x = 1;button_menu.width = button_menu.orig_width;button_menu.height = button_menu.orig_height;}
					if(button_menu.scale_x >=0.5f && button_menu.kadr==1) button_s.radi=true;
				}

				if(button_menu.active==false) button_menu.draw2(gl, 2, 1, 2, 1);
				else button_menu.draw2(gl, 1, 1, 2, 1);

				button_s.move_object(160,410);

				if(button_s.radi == true)
				{
					if(button_s.scale_x >=1.4f) button_s.kadr=-1;
					if(button_s.kadr==1) button_s.scale_x+=0.1f;

					if(button_s.kadr==-1) button_s.scale_x-=0.1f;
					if(button_s.scale_x <=1 && button_s.kadr==-1) {button_s.radi = false;button_s.scale_x = 1;button_s.width = button_s.orig_width;button_s.height = button_s.orig_height;}
				}

				if(button_s.active==false) button_s.draw2(gl, 2, 1, 2, 1);
				else button_s.draw2(gl, 1, 1, 2, 1);

			}    
		}    		
	}

	/**
	 * Scrolls the distance marker with the road. Once it passes the bottom it counts one more in
	 * line.delay, parks at y -10 and stays still until DrawGame activates it at the next whole
	 * distance.
	 */
	static void AnimateLine()
	{

		line.y += speed;
		if(line.y >= ScreenHeight)
		{
			line.delay++;
			line.active = false;
			line.y = -10;
		}

	}


};
