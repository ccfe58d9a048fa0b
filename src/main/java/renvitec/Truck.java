package renvitec;

import evtenex.Pbx;

public class Truck extends Thread {
	
	//Properties
	private int iTruckBucketSize;			//How big the truck is
	private int iShovelNumber;				//Which shovel is it assigned to
	private volatile int iState;				//0 = Home, 1 = driving to shovel, 2 = driving to crusher, 3 = Going home, other = You're doing it wrong
	private boolean bNoobState;				//false = Pro, true = NoOb
	private String sTruckerName;			//The trucker own that truck, as well as the trucks name
	private Shovel oThisTrucksShovel;		//The shovel this trucks gets ore from
	private Crusher oThisTrucksCrusher;		//The crusher this truck dumps its ore at
	private int iOre;						//How much ore is carried in the truck
	private TimeCal myTimer = new TimeCal(); //timer
	private volatile boolean bAreYouReadyToRoll;	//help to tell if the truck is ready to depart at the beginning or the end
											//of the simulation. It's also help to detect a couple of error.
	
	//Statistics
	private double dStatWaitTShovel = 0;			//The total time spent at shovel inline
	private double dStatWaitTCrusher = 0;			//The total time spent at crusher inline
	private double dStatTransitT = 0;				//The total time between shovel and Crusher
	private double dStatWorkT = 0;					//The total time loading and dumping the truck
	private long iStatOreCarried = 0;				//The total ammount of ore carried
	boolean bAtShovel = false;						//true while the truck waits at the shovel
	boolean bAtCrusher = false;						//true while the truck waits at the crusher
	
	//Default constructor (Noob trucker)
	public Truck()
	{
		//Set all attributes to default
		iOre = 0;
		iTruckBucketSize = 10;
		iShovelNumber = 0;
		iState = 0;
		bNoobState = true;
		sTruckerName = "N00bie McNoob";
		bAreYouReadyToRoll = false;
		
		// Announces the truck at HQ, since the state starts at 0.
		announceState();
	}
	
	//Pro constructor
	public Truck(int iShovelNumber, int iTruckBucketSize, String sTruckerName)
	{
		//Set all attributes according to arguments
		iOre = 0;
		this.iShovelNumber = iShovelNumber;
		this.iTruckBucketSize = iTruckBucketSize;
		this.sTruckerName = sTruckerName;
		iState = 0;
		bNoobState = false;
		bAreYouReadyToRoll = false;
		
		announceState();
	}
	
	//attach a shovel to the truck
	public void attachShovel(Shovel oShovel)
	{
		//assign the shovel
		this.oThisTrucksShovel = oShovel;
		
		//check status of truck
		if (oThisTrucksShovel != null && oThisTrucksCrusher != null)
			bAreYouReadyToRoll = true;
	}
	    
	//attach a crusher to the truck
	public void attachCrusher(Crusher oCrusher)
	{
		//assign the crusher
		this.oThisTrucksCrusher = oCrusher;
		
		//check status of truck
		if (oThisTrucksShovel != null && oThisTrucksCrusher != null)
			bAreYouReadyToRoll = true;
	}
	
	//mark the truck's job as finished
	public synchronized void jobFinished()
	{
		//set truck state
		this.bAreYouReadyToRoll = false;
	}
	
	//return state of truck
	public synchronized boolean isJobFinished()
	{
		//let HQ know about truck state
		return !bAreYouReadyToRoll;
	}
	
	//Sets the truck to go home
	public synchronized void sendTruckHome()
	{
		//Set state
		iState = 3;
	}
	
	//Returns the ammount of ore in the truck
	public synchronized int getOre()
	{
		//Return the ammount of ore
		return iOre;
	}
	
	//Remove ammount of ore defined as argument from the truck, return true if the truck is now empty
	public synchronized boolean removeOre(int iOreAmmountInTons)
	{
		//Check the truck's state
		if (iState != 2)
		{
			// Ore can be removed only while the truck is loaded and bound for the crusher (state
			// 2).
			System.out.println("And what?  Do you expect to be able to dump the ore on teh ground anywhere?");
			return false;
		}
		//Check the number passed
		else if (iOreAmmountInTons < 1)
		{
			// Amounts below 1 ton are rejected and leave the load unchanged.
			System.out.println("Someone attempted to contaminate ore on the " + sTruckerName + " " + iTruckBucketSize + "T Truck but were stopped and asswhooped.");
			return false;
		}
		
		//Remove ore from the truck
		iOre -= iOreAmmountInTons;
		
		//Stop ammount of ore at 0
		if (iOre < 0)
			iOre = 0;
		//if the are is now empty, change the truck's state
		if (iOre == 0)
		{
			// An empty truck goes back to state 1 so run() drives it back to the shovel; this
			// change is what ends the crusher wait loop in run().
			iState = 1;
			return true;
		}
		else
			return false;
	}
	
	//Add ammount of ore defined as argument into the truck, return true if the truck is now full
	public synchronized boolean addOre(int iOreAmmountInTons)
	{
		//Check the truck's state
		if (iState != 1)
		{
			// Ore can be added only while the truck is headed for or waiting at the shovel (state
			// 1).
			System.out.println("The truck is not at the Shovel, how do you expect to fill this truck with Ore?");
			return false;
		}
		//Check the arguments passed
		else if (iOreAmmountInTons < 1)
		{
			System.out.println("Someone attempted to steal ore from the " + sTruckerName + " " + iTruckBucketSize + "T Truck but were stopped and arrested.");
			return false;
		}
		
		//Add ore to the truck
		iOre += iOreAmmountInTons;
		
		//increase the statistic accordingly
		iStatOreCarried += iOreAmmountInTons;
		//Make sure the truck does not carry more ore than it is alowed
		if (iOre > iTruckBucketSize)
		{
			//Reduce the statistic accordingly
			iStatOreCarried -= (iOre - iTruckBucketSize);
			iOre = iTruckBucketSize;
		}
		//If the truck its full, change the truck's state
		if (iOre == iTruckBucketSize)
		{
			// A full truck enters state 2; this change is what ends the shovel wait loop in run().
			iState = 2;
			return true;
		}
		else
			return false;
	}
	
	//Announce the truck's state to the console
	public void announceState()
	{
		//Write the current state according to the state value
		switch(iState)
		{
			case 0:
				if (bNoobState)		//If the truck driver is a noob
					System.out.println(sTruckerName + " " + iTruckBucketSize + "T Rediculous Trucker is kind of ready (pfff) and affraid to get fired.");
				else
				{
					// Trucks up to 20 tons are announced as normal; larger ones as heavy.
					if (iTruckBucketSize <= 20)	//If the bucket size is at most 20 tons
						System.out.println(sTruckerName + " " + iTruckBucketSize + "T Normal Trucker is ready at HQ and waiting for orders !");
					else	//If the bucket size is more than 20 tons
						System.out.println(sTruckerName + " " + iTruckBucketSize + "T Heavy Trucker Division is burning fuel and waiting for orders !!!");
				}
				break;
			case 1:
				if (bNoobState)	//If the truck driver is a noob
					System.out.println(sTruckerName + " " + iTruckBucketSize + "T Rediculous Trucker en route to Mechanical Shovel " + iShovelNumber + " .");
				else
				{
					if (iTruckBucketSize <= 20)	//If the bucket size is at most 20 tons
						System.out.println(sTruckerName + " " + iTruckBucketSize + "T Normal Trucker en route to Mechanical Shovel " + iShovelNumber + " !");
					else	//If the bucket size is more than 20 tons
						System.out.println(sTruckerName + " " + iTruckBucketSize + "T Heavy Trucker en route to Mechanical Shovel " + iShovelNumber + " !!!");
				}
				break;
			case 2:
				if (bNoobState)	//If the truck driver is a noob
					System.out.println(sTruckerName + " " + iTruckBucketSize + "T Rediculous Trucker en route to scary looking Crusher .");
				else
				{
					if (iTruckBucketSize <= 20)	//If the bucket size is at most 20 tons
						System.out.println(sTruckerName + " " + iTruckBucketSize + "T Normal Trucker en route to the Crusher !");
					else	//If the bucket size is more than 20 tons
						System.out.println(sTruckerName + " " + iTruckBucketSize + "T Heavy Trucker en route to the one and only Crusher !!!");
				}
				break;
		}
	}
	
	//Return the trucker name
	public String getTruckerName()
	{
		return sTruckerName;
	}
	//return the shovel number this truck is assigned to
	public int getShovelNumber()
	{
		return iShovelNumber;
	}
	
	//Return the truck's bucket size
	public int getTruckBucketSize()
	{
		return iTruckBucketSize;
	}
	
   public double timeIt() //just to collect info of statistic
	   {	
	       // Wait time is counted only when exactly one of the two queue flags is set, so the time
	       // is credited to one line.
	       if ((bAtCrusher && bAtShovel)||(!bAtCrusher && !bAtShovel))
	       {
		   return 0;
	       }
	       double dHelper = myTimer.getNewTimeDifference();
	       // Scales the timer difference by 1000, e.g. 2500 becomes 2.5 minutes.
	       dHelper = dHelper / 1000;
	       if (this.bAtShovel)
	       {
			   dStatWaitTShovel += dHelper;
			   return dHelper;
		   }
	       else
	       {
	    	   dStatWaitTCrusher += dHelper;
		   return dHelper;
	       }
	   }
   
   public void addWorkTime(double dTimeInMinutes)
	    //add time to the work statistic
	   {
		   dStatWorkT += dTimeInMinutes;
	   }
    
   public synchronized String getStats()
	{
		// Needs a crusher attached, since its name is read here.
		String sHelper = new String("Statistics for the " + this.sTruckerName + " " + iTruckBucketSize + "T truck assigned to Shovel n°" + this.iShovelNumber + " and the " + oThisTrucksCrusher.getCrusherName() + " Crusher\r\n");
		sHelper += "\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\r\n";
		sHelper += "Ore Processed: " + Pbx.antiDecimal(iStatOreCarried, 2) + " Tons\r\n";
		sHelper += "Time in line at Shovel: " + Pbx.antiDecimal(dStatWaitTShovel, 2) + " minutes\r\n";
		sHelper += "Time in line at Crusher: " + Pbx.antiDecimal(dStatWaitTCrusher, 2) + " minutes\r\n";
		sHelper += "Transit Time: " + Pbx.antiDecimal(dStatTransitT, 2) + " minutes\r\n";
		sHelper += "Actual Work Time: " + Pbx.antiDecimal(dStatWorkT, 2) + " minutes\r\n";
		double dHelper = dStatWaitTShovel + dStatWaitTCrusher + dStatTransitT + dStatWorkT;
		// Utilization is the share of run time not spent waiting in line, e.g. waits 2 and 1 out
		// of 10 minutes gives 70 %.
		double dStatHelper = ((dHelper - dStatWaitTShovel - dStatWaitTCrusher) / dHelper)*100;
		sHelper += "Total Run Time: " + Pbx.antiDecimal(dHelper, 2) + " minutes\r\n";
		sHelper += "Truck Utilization %: " + Pbx.antiDecimal(dStatHelper, 2) + " %\r\n";	
		// Throughput is ore per minute of run time, e.g. 40 tons over 10 minutes gives 4.
		dHelper = (iStatOreCarried)/dHelper;
		sHelper += "Throughput: " + Pbx.antiDecimal(dHelper, 2) + " Tons of Ore/minute\r\n";
		return sHelper;
	}
    
    //Thread run method
    public void run()
    {
    	//will make sure the truck is ready to depart
    	double timeDelays;
    	// The flag is set only once both a shovel and a crusher are attached, so the truck refuses
    	// to start without them.
    	if (bAreYouReadyToRoll != true)
    	{
    		System.out.println(sTruckerName + " is a n00b.  He/she tried to depart from HQ without being first assigned to a shovel... He/she should be fired I tell you...");
    		return;
    	}
    	
    	// Loops while the job is open, or while the truck is still loaded, so a loaded truck still
    	// dumps at the crusher after jobFinished; once removeOre sets state 1, the loop ends.
    	while (bAreYouReadyToRoll || this.iState == 2)
    	{
			//Based on the truck's state
			switch(iState)
			{
				case 0: //Start of the trip
					iState = 1;
					announceState();
					// Only the first trip from HQ takes a random range; later returns to the
					// shovel take a fixed time.
					timeDelays = myTimer.RunAtPreDefinedRate(2000, 4000);
					System.out.println(sTruckerName + " " + iTruckBucketSize + "T Truck arrived at Shovel n°" + iShovelNumber + ".  Time taken: " + timeDelays + " minutes");
		            dStatTransitT += timeDelays;

					// The flag is set and the timer started before queuing, so timeIt can credit
					// the wait to the shovel line.
					this.bAtShovel = true;
					//truck is in line
					myTimer.TakeStartTime();
					oThisTrucksShovel.placeTruckInLine(this);
					//wait until the shovel has filled the truck
					while (iState == 1)
						try {Thread.sleep(1);} 
						catch(Exception E)
						{
							// Any interruption during the wait ends the whole program.
							System.exit(1);
						}
					this.bAtShovel = false;
					break;
					
				case 1: //driving back to the shovel
					announceState(); //log
					//50T trucks drive slower
					if (iTruckBucketSize == 50)
						timeDelays = myTimer.RunAtPreDefinedRate(2000, 2000);
					else  //for regular traffic
						timeDelays = myTimer.RunAtPreDefinedRate(1500, 1500);
					System.out.println(sTruckerName + " " + iTruckBucketSize + "T Truck arrived at Shovel n°" + iShovelNumber + ".  Time taken: " + timeDelays + " minutes");
			
					dStatTransitT += timeDelays;
					
					//truck is in line
					this.bAtShovel = true;
					myTimer.TakeStartTime();
					oThisTrucksShovel.placeTruckInLine(this);
					//wait until the shovel has filled the truck
					while (iState == 1)
						try {Thread.sleep(1);} 
						catch(Exception E)
						{
							System.exit(1);
						}
					this.bAtShovel = false;
					break;
					
				case 2: //driving to the crusher
					announceState();
					
						//50T trucks drive slower
						if (iTruckBucketSize == 50)
						{
							timeDelays = myTimer.RunAtPreDefinedRate(3000, 3000);
							System.out.println(sTruckerName + " " + iTruckBucketSize + "T Truck arrived at Crusher" + ".  Time taken: " + "3.00 minutes");
						}
						else
						{
							timeDelays = myTimer.RunAtPreDefinedRate(2500, 2500);
							System.out.println(sTruckerName + " " + iTruckBucketSize + "T Truck arrived at Crusher" + ".  Time taken: " + "2.50 minutes");
						}
						dStatTransitT += timeDelays;
						
					//truck is in line
					this.bAtCrusher = true;
					myTimer.TakeStartTime();
					oThisTrucksCrusher.placeTruckInLine(this);
					//wait until the crusher has emptied the truck
					while (iState == 2)
						try {Thread.sleep(1);} 
						catch(Exception E)
						{
							System.exit(1);
						}
					this.bAtCrusher = false;
					break;
					
				case 3: //end of trip
					// Clearing the flag with the state at 3 makes the loop end after this pass.
					this.bAreYouReadyToRoll = false;
					break;
				
				default:
					System.out.println("Miners... We have a problem! The " + sTruckerName + " " + iTruckBucketSize + "T Truck is is abandonning Shovel n°" + iShovelNumber + " because of radiation exposure...");
					this.bAreYouReadyToRoll = false;
    		}
    	}
    	System.out.println("SHUTDOWN: " + sTruckerName + " " + iTruckBucketSize + "T Truck is calling it a day.");
     }
}
