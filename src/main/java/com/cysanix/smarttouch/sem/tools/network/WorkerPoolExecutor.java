package com.cysanix.smarttouch.sem.tools.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the workers one at a time, so that only one of them uses the smartcard; isWorking() tells
 * the direct card APIs to keep off while one is queued or running.
 */
public class WorkerPoolExecutor {
	private static WorkerPoolExecutor s_instance = null;

	private final ExecutorService m_oExecutor = Executors.newSingleThreadExecutor();
	private final AtomicInteger m_nPending = new AtomicInteger();

	public static synchronized WorkerPoolExecutor getInstance() {
		if (s_instance == null) {
			s_instance = new WorkerPoolExecutor();
		}
		return s_instance;
	}

	public void execute(final Runnable worker) {
		m_nPending.incrementAndGet();
		m_oExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					worker.run();
				} finally {
					m_nPending.decrementAndGet();
				}
			}
		});
	}

	public boolean isWorking() {
		return m_nPending.get() > 0;
	}
}
