package renvitec;

import java.util.Date;
import java.util.GregorianCalendar;

import evtenex.Pbx;

/**
 * Busy-wait timer measuring elapsed time in milliseconds
 * from a start time.
 */
public class TimeCal 
{
	/**
	 * TakeStartTime, RunForSomeTime and RunAtPreDefinedRate all overwrite startTime.
	 */
	long startTime;
	long currentTime;
	
	public void TakeStartTime()
	{
		GregorianCalendar gcl = new GregorianCalendar();
		gcl.setTime(new Date());
		startTime = gcl.getTimeInMillis();
	}
	
	/**
	 * Returns milliseconds since the last TakeStartTime. Before any call, startTime is 0, so this
	 * is milliseconds since the epoch.
	 */
	long getNewTimeDifference()
	{
		GregorianCalendar gcl = new GregorianCalendar();
		gcl.setTime(new Date());
		currentTime = gcl.getTimeInMillis();
		return (currentTime-startTime);
	}
	
	/**
	 * Busy-waits and keeps one CPU core busy for the whole time.
	 */
	public void RunForSomeTime(long timeInMillis)
	{
		TakeStartTime();
		while (getNewTimeDifference() < timeInMillis)
			{
				//busy-wait
			}
	}
	
	/**
	 * Busy-waits a random time between the two bounds.
	 * @return the time waited, in seconds, rounded to 2 decimals
	 */
	public double RunAtPreDefinedRate(long minTimeInMilli, long maxTimeInMilli)
	{
		long timeInMillis=0;
		// Only the size of the range is used, always added to minTimeInMilli. Example: (1500,
		// 2500) waits 1500 to 2500 ms, but (4500, 3500) waits 4500 to 5500 ms.
		long difference = maxTimeInMilli-minTimeInMilli;
		if (difference<0)
		{
			difference*=-1;
		}
		long boostFactor = Math.round(Math.random()*difference);
		timeInMillis = minTimeInMilli+boostFactor;
		
		TakeStartTime();
		while (getNewTimeDifference() < timeInMillis)
			{
				//busy-wait
			}
		// Reports the target time, not the measured time, which may be slightly longer.
		double temp = timeInMillis;
		temp /= 1000;
		return Pbx.antiDecimal(temp,2);
	}
}
