/*
 * Inflates the splash countdown bar, shows the remaining seconds and forwards taps on the jump
 * view to a CountdownListener. startCountdown displays whatever setCountdown last stored (0 if
 * never set), shows the number, time layout, line and jump view, and posts tickRunnable on a
 * Handler after one second. stopCountdown removes the pending tick and drops the Handler, so a
 * later start creates a fresh one.
 */
package com.cmcm.picks;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.adsdk.R;

public class SplashCountdownView extends RelativeLayout implements View.OnClickListener {

   
    public TextView numberText;
    
    CountdownListener listener;
    
    int countdown;
    
	Handler handler;
    
    public RelativeLayout timeLayout;
    public RelativeLayout contentView;
    
    public TextView jumpView;
    public View verticalLine;

    public SplashCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        
    }

	private void initView(Context context) {
		// Inflating with this as root attaches the layout to this view, so the returned view is
		// this and the lookups search its children.
		View view = LayoutInflater.from(context).inflate(R.layout.cm_splash_time, this);
		timeLayout = view.findViewById(R.id.rl_time_layout);
		// Raises the time layout above its siblings in the inflated layout.
		timeLayout.bringToFront();
		contentView = view.findViewById(R.id.rl_contentview);
		numberText = view.findViewById(R.id.number);
		jumpView = view.findViewById(R.id.jump_to_main);
		verticalLine = view.findViewById(R.id.vertical_line);
		jumpView.setOnClickListener(this);
	}
	
	public void clearListener(){
		listener = null;
	}
    
    public void setListener(CountdownListener listener){
    	this.listener = listener;
    }
    
    public void startCountdown() {
    	numberText.setVisibility(View.VISIBLE);
    	
    	numberText.setText(String.valueOf(countdown));
    	
    	timeLayout.setVisibility(View.VISIBLE);
    	verticalLine.setVisibility(View.VISIBLE);
    	jumpView.setVisibility(View.VISIBLE);
		if(null == handler){
			// Handler() binds to the calling thread's Looper, so startCountdown must run on a
			// thread that has one, normally the UI thread.
			handler = new Handler();
		}
		
		// first tick after one second
		handler.postDelayed(tickRunnable,1000);
    }
    
    public void stopCountdown() {
    	if(handler != null){
			handler.removeCallbacks(tickRunnable);
			handler = null;
		}
    }

    public RelativeLayout getContentView() {
        return contentView;
    }
    
    @Override
    public void onClick(View view){
    	// Taps with no listener set, or after clearListener, are ignored.
    	if(listener != null){
    		listener.onAdShiped(); 
    	}
    }
    
    public void setCountdown(int secondTime) {
        this.countdown = secondTime;
    }

    public int getCountdown() {
        return countdown;
    }
    
    /**
     * Created with this view at construction; it is the same runnable that startCountdown posts
     * and stopCountdown removes.
     */
    public Runnable tickRunnable = new CountdownRunnable(this);
  
}
