package renvitec;

import java.util.Vector;

import evtenex.Pbx;

/**
 * Unloads the ore from the trucks waiting in line,
 * on its own thread.
 */
public class Crusher extends Thread
{
	/**
	 * Trucks append from their own threads; only the crusher thread removes entries, inside
	 * loadNextTruck under this object's lock.
	 */
	private Vector truckList;
	
	//tons handled per time unit for trucks that are neither 20T nor 50T
	private long defaultTonsLoadRate = 10;
	/**
	 * Used only for sizes other than 20T and 50T. Example: a 30T truck is 30/10 = 3 units, so it
	 * waits 2250 to 3750 ms. The division is integral, so 25T gives 2 units.
	 */
	private long defaultMinTimeRate = 750; //min milliseconds per time unit
	private long defaultMaxTimerate = 1250;//max milliseconds per time unit
	
	//min/max unloading time of a 20T truck, in milliseconds
	private long iLoadRate1 = 1500;
	private long iLoadRate1Max = 2500;
	
	//min/max unloading time of a 50T truck, in milliseconds
	private long iLoadRate2 = 3500;
	private long iLoadRate2Max = 4500;
	
	/**
	 * Used both for idle time and for the unloading wait. RunAtPreDefinedRate resets its start
	 * time, so run() must take a fresh start time after each truck.
	 */
	private TimeCal myTimer = new TimeCal();
	
	private volatile boolean bReady;
	private int oreCrushed = 0;
	private boolean bUseHighPriorityScheme = false;
	private int iHighPrioShovelNumber = 0;
	private String sCrusherName = "";
	/**
	 * Accumulates whole seconds, which are reported as minutes since one real second stands for
	 * one simulated minute.
	 */
	private double dIdleTime;
	private boolean bFirstTruckArrive;
	private double dTrucksWaitTime;
	
	/**
	* Constructor
	*/
	public Crusher()
	{
		bReady = true;
		truckList = new Vector();
		dIdleTime = 0;
		bFirstTruckArrive = false;
		dTrucksWaitTime = 0;
	}
	
	/**
	 * Set the name of the crusher to the passed String.
	 * @param sName name of the crusher to set.
	 */
	public void setCrusherName(String sName)
	{
		this.sCrusherName = sName;
	}
	
	/**
	 * Get the name of the crusher.
	 * @return name of the crusher.
	 */
	public String getCrusherName()
	{
		return this.sCrusherName;
	}
	
	/**
	 * Change the priority scheme preference.
	 * @param doWeUseIt true: use Priority scheme, false: don't
	 * @param priorityShovelNumber Shovel number of the preferencial shovel.
	 */
	public void useHighPriority(boolean doWeUseIt, int priorityShovelNumber)
	{
		bUseHighPriorityScheme = doWeUseIt;
		iHighPrioShovelNumber = priorityShovelNumber;
	}
	
	/**
	 * Append truck at the back of the waiting line.
	 * @param oTruck Truck object waiting to get unload (have the ore removed)
	 * 	 from the truck bucket.
	 */
	public synchronized void placeTruckInLine(Truck oTruck)
	{
		truckList.add(oTruck);
	}
	
	/**
	 * The Crusher unload the bucket of ore on trucks...
	 * ( When there are trucks stuck at the Crusher.)
	 */
	private synchronized void loadNextTruck()
	{
		double timeDelays = 0;
		long tmpMin = 0;
		long tmpMax = 0;
		// -1 means no truck from the priority shovel was found, so the front of the line is
		// served.
		int chosenOne = -1;
		Truck currentTruck;
		
		int iHelp = truckList.size();
		// Returns without notifyAll when the line is empty.
		if (0 == truckList.size())
		{
			return;
		}
		
		// The scan runs only when more than one truck waits. A lone truck is served either way.
		if ((bUseHighPriorityScheme) && (iHelp!=1))
		{
			System.out.println("CRUSHER: PRIORITY SYSTEM SCANNING... (more than 1 truck waiting)");
			iHelp = truckList.size();
			// The first match in line order wins, so priority trucks keep their arrival order
			// among themselves.
			for (int i=0; i<iHelp; i++)
			{
				Truck candidateTruck = (Truck)truckList.get(i);
				if (candidateTruck.getShovelNumber() == iHighPrioShovelNumber)
				{
					chosenOne = i;
					break;
				}
				if (-1!=chosenOne)
				{
					System.out.println("OH NO!!!!!!!!!!!!!!!!!!!!!!!! A bug -- this should never happen");
				}
			}
			if (-1 != chosenOne)
			{	
				currentTruck = (Truck)truckList.remove(chosenOne);
				System.out.println("CRUSHER PRIORITY: Giving preferencial treatment to "+currentTruck.getTruckerName());
			} else {
				currentTruck = (Truck)truckList.remove(0);
			}
		}else{
			currentTruck = (Truck)truckList.remove(0);
		}
		
		dTrucksWaitTime += currentTruck.timeIt();
		System.out.println("Crusher is handling the "+currentTruck.getTruckerName()+" "
																+currentTruck.getTruckBucketSize()+"T Truck and unloading ore from it right now..."	);
		// 20T and 50T trucks use fixed millisecond ranges. Any other size is timed from
		// defaultTonsLoadRate.
		if (50==currentTruck.getTruckBucketSize())
		{
			timeDelays = myTimer.RunAtPreDefinedRate(iLoadRate2, iLoadRate2Max);
			
		}else
		{
			if (20==currentTruck.getTruckBucketSize())
			{
				timeDelays = myTimer.RunAtPreDefinedRate(iLoadRate1, iLoadRate1Max);
				
			}else
			{
				// Keeps the division below from failing on a zero rate.
				if (0 == defaultTonsLoadRate)
				{
					defaultTonsLoadRate=1;
				}
				timeDelays = (currentTruck.getTruckBucketSize()/defaultTonsLoadRate);
				tmpMin = defaultMinTimeRate*Math.round(timeDelays);
				tmpMax = defaultMaxTimerate*Math.round(timeDelays);
				timeDelays = myTimer.RunAtPreDefinedRate(tmpMin, tmpMax);
			}
		}
		currentTruck.addWorkTime(timeDelays);
		// Counted before removeOre, so ore is tallied even when removeOre returns false.
		oreCrushed += currentTruck.getTruckBucketSize();
		if (!currentTruck.removeOre(currentTruck.getTruckBucketSize()))
		{
			System.out.println("There was a problem unloading the "+currentTruck.getTruckBucketSize()+"T Truck in "
													+timeDelays+" minutes.  The truck refused to go back to the Shovel.");
		}
		System.out.println("Crusher unloaded the "+currentTruck.getTruckerName()+" "+currentTruck.getTruckBucketSize()
													+"T Truck in "+timeDelays+" minutes.");
		
		// Wakes every thread waiting on this crusher's monitor. They run only after this method
		// releases the lock.
		this.notifyAll();
	}
	
	/**
	 * This will make the crusher shutdown at the 
	 * first opportunity (and not before).
	 */
	public synchronized void shutDownCrusher()
	{
		// run() checks this flag only between trucks, so an unload in progress finishes. Trucks
		// still in line are left there.
		bReady = false;
		System.out.println("NOTICE: Order to shut down Crusher received.");
	}
	
	/**
	 * Thread body; call start() instead of calling this directly.
	 * Unloads waiting trucks until shut down.
	 */
	public void run()
	{
		while(bReady)
		{
			System.out.println("Crusher here.  Waiting for the trucks.");
			// Idle time is measured only after the first truck. The wait before it is never
			// counted.
			if (bFirstTruckArrive)
			{
				myTimer.TakeStartTime();
			}
			// Polls the line every 1 ms instead of waiting on the monitor.
			while ((0 == truckList.size()) && bReady)
			{
			    try{
			     	Thread.sleep(1);
			     }
			     catch (Exception E){
			     	System.out.println("Oh noes!  The Crusher broke :(  Abandoning Crusher !");
			     	bReady = false;
			     }
			}
			
			if (bReady)
			{
				if (bFirstTruckArrive)
				{
					// getNewTimeDifference returns milliseconds, and the integer division drops
					// the remainder: 1999 ms adds 1.
					this.dIdleTime += myTimer.getNewTimeDifference()/1000;
				}
				loadNextTruck();
			   	bFirstTruckArrive = true;
			}
		}
		System.out.println("SHUTDOWN: Crusher is shutting down now... ("+oreCrushed+" Tonnes of Ore processed. " +
											"\r\n\t\tIdle time (after first truck passed through): "+
											Pbx.antiDecimal(this.dIdleTime,2)+" minutes." +
											"\r\n\t\tTotal Time Lost due to Trucks stuck in line: "+
											Pbx.antiDecimal(this.dTrucksWaitTime,2)+" minutes.");
	}
}
