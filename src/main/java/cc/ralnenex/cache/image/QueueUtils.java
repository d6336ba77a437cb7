/*
 * Dispatches queued items to a QueueRunner through one background thread started by the
 * constructor, which takes the oldest item from the shared list whenever fewer than the maximum
 * count are running. Callers add work with putIn, must call done as each item finishes so the
 * running count drops, and stop the loop with destroy.
 */
package cc.ralnenex.cache.image;

import java.util.ArrayList;
import java.util.List;

public class QueueUtils {

	/**
	 * 队列对象
	 */
	private List<QueueItem> queue;

	/**
	 * 摧毁标志
	 */
	private volatile boolean destroyed = false;

	/**
	 * 当前正在运行的线程数
	 */
	private volatile int concurrentCount = 0;
	private int concurrentMaxCount;

	/**
	 * 开启队列处理线程
	 * 
	 * @param maxCount
	 *            同时运行最大线程数量
	 * @param run
	 *            队列处理器
	 */
	public QueueUtils(int maxCount, QueueRunner run) {
		this.concurrentMaxCount = maxCount;
		this.queue = new ArrayList<QueueItem>(maxCount);
		this.runner = run;
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (!destroyed) {
					// With maxCount 2 and two dispatched items not yet passed to done, further
					// items stay queued.
					if (concurrentCount < concurrentMaxCount) {
						synchronized (queue) {
							if (queue.size() > 0) {
								QueueItem qi = queue.remove(0);
								if (runner != null) {
									runner.queueRun(qi);
								}
								concurrentCount++;
							}
						}
					}
				}
			}
		}).start();
	}

	private QueueRunner runner;

	public interface QueueRunner {

		/**
		 * 对需要处理的队列进行处理
		 * 
		 * @param queueItem
		 */
		public void queueRun(QueueItem queueItem);
	}

	public void done(QueueItem qi) {
		synchronized (queue) {
			concurrentCount--;
		}
	}

	public void putIn(QueueItem qi) {
		synchronized (queue) {
			this.queue.add(qi);
		}
	}

	public void destroy() {
		destroyed = true;
	}

	public class QueueItem {

		public QueueItem(String u, ImageUtils.Callback c) {
			url = u;
			callback = c;
		}

		String url;
		ImageUtils.Callback callback;
	}

}
