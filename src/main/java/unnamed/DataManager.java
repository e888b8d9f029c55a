package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps settings and high scores in one record store; each record is a writeUTF string "NAME
 * value" whose name is exactly ID_LENGTH (5) characters.
 */
class DataManager {
    //the name of our object store
    private static final String RECORD_STORE_NAME = "MF";
   
    //the record store
    private static RecordStore theRrecordStore;
   
    //the length of the IDs in the store
    private static final int ID_LENGTH = 5;
   
    //ensure the store is open and
    //holds the default records
    static {
        //open the record store
        open();
        //initialize if required
        if(getRecordID("HIS_1") == -1){
            // Defaults are added in order: the high score entries, then VIBRA, then SPEED; lookup
            // relies on IDs running from 1.
            for(int c=1; c<=ScreenForHighScoresList.HIGH_SCORES; c++){
               writeData("HIS_"+ c + " " + "___" + "000");
            }
            writeData("VIBRA OFF");
            writeData("SPEED 3");
        }
    }
   
    /**
     * Open the record store
     */
    public static void open(){
        if(theRrecordStore == null) {
            try{
                // On failure the store stays null, and a later open() retries.
                theRrecordStore = RecordStore.openRecordStore(RECORD_STORE_NAME,true);
            } catch(Exception e){
                theRrecordStore = null;
                e.printStackTrace();
            }
        }
    }
   
    /**
     * Close the record store
     */
    public static void close(){
        if(theRrecordStore != null) {
            try{
                theRrecordStore.closeRecordStore();
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                //set the record store to be null
                theRrecordStore = null;
            }
        }
    }
   
    /**
     * Place a record into the writeable record store
     */
    static void setRecord(String recordName, String recordValue) {
       // The name is repeated as a prefix so getRecordID can find the record again.
       writeData(recordName, recordName + " " + recordValue);
    }
   
    /**
     * Get the value stored under the given record name
     */
    static String getRecord(String recordName) {
    	String recordContent = "";
        // Offset 8 = 2 length bytes + 5-character name + 1 space; for "SPEED 3" this yields "3".
        // Any failure returns the empty string.
        try {
            //retrieve the info from the record store
            recordContent = new String(theRrecordStore.getRecord(getRecordID(recordName)));
            //skip the length prefix, the name and the separator
            recordContent = recordContent.substring(ID_LENGTH +3).trim();
        } catch(Exception e) {
            //ensure we output an exception
            //if one is encountered
            System.out.println(e.toString());
        }
        //return the reference
        return recordContent;
    }
   
    /**
     * Write data to the store - will create a new record
     * and set the given data into this.
     */
    private static int writeData(String sData){
       
        //create our output stream and 'wrap' them with the
        //DataOutputStream object so that we can write it
        ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
        // writeUTF puts a 2-byte length before the text; the readers skip these 2 bytes when
        // parsing.
        DataOutputStream strmDataType = new DataOutputStream(strmBytes);
        try{
            //write the String to our storage stream
            strmDataType.writeUTF(sData);
            strmDataType.flush();
           
            //now record the information into the storage stream
            byte[] record = strmBytes.toByteArray();
            // Returns the new record ID, or -1 if writing fails.
            return theRrecordStore.addRecord(record, 0, record.length);
           
        } catch(Exception e){
            //ensure we output the exception
            //to our message area
            System.out.println(e.toString());
            return -1;
        }
    }
   
    /**
     * Write data to the store - will overwrite the record
     * with the given name with this data.
     */
    private static void writeData(String recordID, String sData){
       
        //create our output stream and 'wrap' them with the
        //DataOutputStream object so that we can write it
        ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
        DataOutputStream strmDataType = new DataOutputStream(strmBytes);
        try{
            //write the String to our storage stream
            strmDataType.writeUTF(sData);
            strmDataType.flush();
           
            //now record the information into the storage stream
            byte[] record = strmBytes.toByteArray();
            // An unknown name gives ID -1, setRecord then throws, and nothing is written.
            theRrecordStore.setRecord(getRecordID(recordID), record, 0, record.length);
        } catch(Exception e){
            //ensure we output the exception
            //to our message area
            System.out.println(e.toString());
        }
    }
   
    /**
     * Tool method that given a record name, will
     * return its ID, or -1 if there is none.
     */
    static int getRecordID(String recordName){
        // Stays -1 if no record matches; otherwise the first match wins.
        int theRecordID =-1;
//        Collect the objects in the store
        RecordEnumeration theRecords = null;
        try{
            //Enumerate the records without filter
            //or comparator and without keeping
            //the enumeration updated.
            theRecords = theRrecordStore.enumerateRecords(null, null, false);
        }catch(Exception e){
//           ensure to output any exceptions
//           that are encountered
            System.out.println(e.toString());
        }
       
        //ensure that we are starting at the
        //start of our enumeration
        theRecords.reset();
       
        //parse through the records to determine
        //our current object store state
        for(int i=1; i<= theRecords.numRecords(); i++){
            // The enumeration is used only for its count; IDs are assumed to run 1..numRecords
            // without gaps.
            try{
                //record ids are taken as running from 1
                String CompleteRecord = new String(theRrecordStore.getRecord(i));
                //skip the length prefix and take the name
                String theRecordNameToTest = CompleteRecord.substring(2, 2 + ID_LENGTH);
               
                // Exactly ID_LENGTH characters are compared, so a name of any other length never
                // matches.
                if(recordName.equals(theRecordNameToTest)){
                    theRecordID = i;
                    break;
                }
            }catch(Exception e){
                System.out.println(e.toString());
            }
        }
        theRecords.destroy();
       
        return theRecordID;
    }
}
