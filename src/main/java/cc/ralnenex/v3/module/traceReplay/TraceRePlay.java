/*
 * Replays a list of map points one at a time at a fixed interval. run() blocks in Thread.sleep
 * between points, so it suits a worker thread. Each point is posted to a Handler on the main
 * looper, which calls the listener's onTraceUpdating, and onTraceUpdateFinish after the last
 * point. stopTrace and resumeTrace flip a volatile flag that the loop reads to stay on the current
 * point. pos is never reset, so a later run() carries on from where the last one ended.
 */
package cc.ralnenex.v3.module.traceReplay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 轨迹回放工具类.<br>
 * 入参为要展示的坐标点集合、以及展示的间隔<br>
 */

public class TraceRePlay implements Runnable {


	private List<LatLng> mTraceList; // 路径集合
	private int mIntervalMillisecond; // 展示间隔
	private static final int TRACE_MOVE = 1; // 轨迹运动
	private static final int TRACE_FINISH = 2; // 轨迹结束

	/**
	 * Volatile because stopTrace and resumeTrace are called from a thread other than the one in
	 * the run loop.
	 */
	private volatile boolean mStop = false;
	private int pos = 0; //轨迹坐标位置
	private TraceRePlayListener mTraceUpdateListener ; // 轨迹更新监听器
	private TraceRePlayHandler mTraceHandler; // handler

	public TraceRePlay(List<LatLng> traceList, int intervalMillisecond ,TraceRePlayListener traceUpdateListener ){
		this.mTraceList = traceList;
		this.mIntervalMillisecond = intervalMillisecond;
		this.mTraceUpdateListener = traceUpdateListener;
		// A list of 3 points at 500 ms sends points at about 0, 500 and 1000 ms and the finish at
		// about 1500 ms.
		this.mTraceHandler = new TraceRePlayHandler(this);
	}

	public void stopTrace(){
		mStop = true;
	}
	public void resumeTrace(){
		mStop = false;
	}

	// 轨迹更新监听
	public interface  TraceRePlayListener{
		void onTraceUpdating(LatLng mTempPointLatlng);
		void onTraceUpdateFinish();
	}

	// 启动轨迹回放
	@Override
	public void run() {
		if(mTraceList != null){
			while(pos < mTraceList.size()){
				// 暂停时保持在当前坐标点
				if(mStop && pos > 0){
					// The step back cancels the pos++ below, so while stopped the same point is
					// sent again each interval. At pos 0 there is no step back, so the hold only
					// starts from the second point.
					pos--;
				}
				LatLng mTempPointLatlng = mTraceList.get(pos);
				Message mTraceMessage = mTraceHandler.obtainMessage();
				mTraceMessage.what = TRACE_MOVE ;
				mTraceMessage.obj = mTempPointLatlng;
				mTraceHandler.sendMessage(mTraceMessage);
				try {
					Thread.sleep(mIntervalMillisecond);					
				} catch (InterruptedException e) {
					e.printStackTrace();
					// The interrupt flag is set again and run returns at once, so no finish
					// message is sent.
					Thread.currentThread().interrupt();
					return;
				}
				pos++;
			}

			// The finish is posted only if the end is reached while not stopped.
			if(!mStop){
				Message mTraceMessage = mTraceHandler.obtainMessage();
				mTraceMessage.what = TRACE_FINISH ;
				mTraceHandler.sendMessage(mTraceMessage);
			}
		}
	}

	static class TraceRePlayHandler extends Handler{
		WeakReference<TraceRePlay> mTraceRePaly;
		public TraceRePlayHandler(TraceRePlay traceRePaly){
			// Bound to the main looper, so listener calls run on the UI thread whichever thread
			// runs run().
			super(Looper.getMainLooper());
			this.mTraceRePaly = new WeakReference<>(traceRePaly);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TraceRePlay traceRePlay = mTraceRePaly.get();
			// The handler holds the replay only weakly; once it has been collected, pending
			// messages are dropped.
			if(traceRePlay == null){
				return;
			}
			switch (msg.what) {
			case TRACE_MOVE:
				LatLng mTempPointLatlng = (LatLng)msg.obj;
				if(traceRePlay.mTraceUpdateListener != null){
					traceRePlay.mTraceUpdateListener.onTraceUpdating(mTempPointLatlng);
				}
				break;
			case TRACE_FINISH:
				if(traceRePlay.mTraceUpdateListener != null){
					traceRePlay.mTraceUpdateListener.onTraceUpdateFinish();
				}
				break;
			default:
				break;
			}
		}
		
	}

}
