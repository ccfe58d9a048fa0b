/*
 * Runs one shovel as its own thread that loads queued trucks one at a time. Trucks join the line
 * through placeTruckInLine, while run polls every millisecond until the line holds a truck or
 * shutDownShovel clears the ready flag. Each truck is then handled by loadNextTruck, which
 * busy-waits a random time and updates the truck and this shovel's totals. Idle and waiting times
 * are kept only from the first truck on and are printed when run ends.
 */
package renvitec;

import java.util.Vector;

import evtenex.Pbx;

/**
 * This is an object that work like a loader.
 * Start something, and load stuff over time,
 * on another thread.
 */
public class Shovel extends Thread
{	
	/**
	 * Volatile so the loop in run sees the false written by shutDownShovel from another thread.
	 */
	private volatile boolean bReady;
	
	/**
	 * Truck need to get in a list before getting loaded.
	 */
	private Vector truckList;
	private int iShovelNumber;
	/**
	 * Load bounds are in seconds and are multiplied by 1000 before the wait, so a 20T truck waits
	 * 4000 to 6000 ms and a 50T truck 8000 to 12000 ms.
	 */
	private int iLoadRate1 = 4;
	private int iLoadRate1Max = 6;
	
	private int iLoadRate2 = 8;
	private int iLoadRate2Max = 12;
	private int oreLoaded = 0; //ore loaded by shovel
	/**
	 * Grows by whole seconds, since the long millisecond difference is divided by the integer
	 * 1000: a 2750 ms idle gap adds 2.
	 */
	private double dIdleTime;
	private double dTrucksWaitTime;
	private boolean bFirstTruckArrive;
	private TimeCal myTimer = new TimeCal();
	
	public Shovel()
	{
		this.iShovelNumber = 0;
		bReady = true;
		truckList = new Vector();
		dIdleTime = 0;
		bFirstTruckArrive = false;
		dTrucksWaitTime = 0;
		System.out.println("Shovel n\u00b0"+this.iShovelNumber+" is operational and free....  as always!");
	}
	
	public Shovel(int iShovelNumber)
	{
		this.iShovelNumber = iShovelNumber;
		truckList = new Vector();
		dIdleTime = 0;
		bFirstTruckArrive = false;
		dTrucksWaitTime = 0;
		bReady = true;
	}
	
	public synchronized void placeTruckInLine(Truck oTruck)
	{
		truckList.add(oTruck);
	}
	
	private synchronized void loadNextTruck()
	{
		Truck currentTruck;
		double timeDelays = 0;
		
		currentTruck = (Truck)truckList.remove(0);
		dTrucksWaitTime += currentTruck.timeIt();
		// A truck whose job is finished is sent home without loading, and no load time is spent.
		if (currentTruck.isJobFinished())
		{
			currentTruck.sendTruckHome();
			return;
		}
		System.out.println("Shovel n\u00b0"+this.iShovelNumber+" is handling the "+currentTruck.getTruckerName()+" "
															+currentTruck.getTruckBucketSize()+"T Truck and loading ore into it right now..."	);
		if (currentTruck.getShovelNumber()!=this.iShovelNumber)
		{
			System.out.println("Halt!  An imposter came to the Shovel n\u00b0"+this.iShovelNumber+" station.  It was the "
															+currentTruck.getTruckerName()+" "+currentTruck.getTruckBucketSize()+"T Truck... "
															+"Ah well, we'll load the truck anyways...");
		}
		// Any bucket size other than 50 takes the smaller 4 to 6 second range.
		if (currentTruck.getTruckBucketSize()==50)
		{
			timeDelays = myTimer.RunAtPreDefinedRate(iLoadRate2*1000, iLoadRate2Max*1000);
			
		}else
		{
			timeDelays = myTimer.RunAtPreDefinedRate(iLoadRate1*1000, iLoadRate1Max*1000);
		}
		currentTruck.addWorkTime(timeDelays);
		// The bucket is counted before addOre runs, so it is counted even when addOre returns
		// false.
		oreLoaded += currentTruck.getTruckBucketSize();
		if (!currentTruck.addOre(currentTruck.getTruckBucketSize()))
		{
			System.out.println("There was a problem loading the "+currentTruck.getTruckBucketSize()
								+"T Truck in "+timeDelays+" minutes.  The truck refused to go to the Crusher.");
		}
		System.out.println("Shovel n\u00b0"+this.iShovelNumber+" loaded up the "+currentTruck.getTruckerName()+" "
								+currentTruck.getTruckBucketSize()+"T Truck in "+timeDelays+" minutes.");
																							
		// Wakes any thread waiting on this shovel's monitor once the load is done.
		this.notifyAll();
	}
	
	public synchronized void shutDownShovel()
	{
		bReady = false;
		System.out.println("NOTICE: Order to shut down Shovel n\u00b0"+this.iShovelNumber+" received.");
	}
	
	public void run()
	{
		while(bReady)
		{
			System.out.println("Shovel n\u00b0"+this.iShovelNumber+" here.  Waiting for the truck.");
			// No start time is taken before the first truck, so waiting for it is not counted as
			// idle.
			if (bFirstTruckArrive)
			{
				myTimer.TakeStartTime();
			}
			// Polls the line size outside the monitor; trucks are added under it by
			// placeTruckInLine.
			while ((0 == truckList.size()) && bReady)
			{
			    try{
			     	Thread.sleep(1);
			     }
			     catch (Exception E){
			     	System.out.println("Oh no!  The shovel broke :(  Abandoning shovel n\u00b0"+this.iShovelNumber);
			     	bReady = false;
			     }
			}
			
			if (bReady)
			{
				if (bFirstTruckArrive)
				{
					this.dIdleTime += myTimer.getNewTimeDifference()/1000;
				}
				loadNextTruck();
			   	bFirstTruckArrive = true;
			}
		}
		System.out.println("SHUTDOWN: Shovel n\u00b0"+this.iShovelNumber+" is shutting down now... ("+oreLoaded+" Tonnes of Ore loaded on trucks). " +
											"\r\n\t\tIdle time (after first truck passed through): "+
											Pbx.antiDecimal(this.dIdleTime,2)+" minutes."+
											"\r\n\t\tTotal Time Lost due to Trucks stuck in line: "+
											Pbx.antiDecimal(this.dTrucksWaitTime,2)+" minutes.");
	}
}
