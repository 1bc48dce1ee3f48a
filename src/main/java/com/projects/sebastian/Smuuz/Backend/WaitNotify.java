package com.projects.sebastian.Smuuz.Backend;

/**
 * One waiting thread is released by doNotify; a signal sent before the wait is kept, not lost.
 */
class WaitNotify
{
	private final Object monitor = new Object();
	private boolean signalled = false;

	public void doWait()
	{
		synchronized(monitor)
		{
			while(!signalled)
			{
				try
				{
					monitor.wait();
				}
				catch(InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
			signalled = false;
		}
	}

	public void doNotify()
	{
		synchronized(monitor)
		{
			signalled = true;
			monitor.notify();
		}
	}
}
