/*
 * Wraps one RMS record store in which each record holds a single writeUTF string. open must run
 * first: it uses an existing store or creates one. readRecordsWithPrefix returns every stored
 * string with a given prefix, and replaceRecord overwrites the first record whose text equals a
 * given value, keeping its record id.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordStorage {
    private RecordStore store = null;

    public final void open(String name)
    {
        // Opening without create fails if the store does not exist, and the retry creates it; if
        // both fail, store stays null.
        try
            { store = RecordStore.openRecordStore(name, false); }
        catch(Exception incident)
        {
            try
                { store = RecordStore.openRecordStore(name, true); }
            catch(Exception incidentLocal2)
            {
            	incidentLocal2.printStackTrace();
            }
        }
    }
    public final void close()
    {
        if(store == null)
            return;
        try
            { store.closeRecordStore(); }
        catch(Exception incidentLocal)
        {
        	incidentLocal.printStackTrace();
        }
    }

    public final Vector readRecordsWithPrefix(String prefix)
    {
        RecordEnumeration records = null;
        DataInputStream stream = null;
        ByteArrayInputStream bytes = null;
        Vector found = new Vector();
        try{
        	// No filter, no comparator and no live update, so the order of records is left to the
        	// implementation.
        	records = store.enumerateRecords(null, null, false);
        }	
        catch(Exception incidentLocal3){
        	incidentLocal3.printStackTrace();
        }
        if(records == null)
        {
            return found;
        }
        // A record that cannot be fetched ends the scan, while one that does not decode as UTF is
        // logged and skipped.
        while(records.hasNextElement()) 
        {
            try
            {
                byte data[] = records.nextRecord();
                bytes = new ByteArrayInputStream(data);
                stream = new DataInputStream(bytes);
            }
            catch(Exception incidentLocal5)
        	{
        		incidentLocal5.printStackTrace();
        		break;
        	}
            try
            {
                String storedRecord = stream.readUTF();
                if(storedRecord.startsWith(prefix))
                    found.addElement(storedRecord);
            }
            catch(IOException incidentLocal6)
        	{
            	incidentLocal6.printStackTrace();
        	}
            bytes.reset();
        }
        // Releases the enumeration's resources once the scan is done.
        records.destroy();
        return found;
    }

    /**
     * writeUTF adds a 2-byte length before modified UTF-8, so a string is limited to 65535 encoded
     * bytes; any failure is only logged.
     */
    public final void addRecord(String data)
    {
        ByteArrayOutputStream bytes = null;
        DataOutputStream stream = null;
        try
        {
            bytes = new ByteArrayOutputStream();
            stream = new DataOutputStream(bytes);
            stream.writeUTF(data);
            stream.flush();
            byte buffer[] = bytes.toByteArray();
            store.addRecord(buffer, 0, buffer.length);
            bytes.reset();
            stream.close();
            bytes.close();
        }
        catch(Exception incidentLocal2) {
        	incidentLocal2.printStackTrace();
        }
    }

    /**
     * Only the first record whose decoded text equals oldValue is overwritten, in place; if none
     * matches, nothing is written. An error on one record is logged and the scan goes on.
     */
    public final void replaceRecord(String newValue, String oldValue)
    {
        RecordEnumeration records = null;
        ByteArrayInputStream fromBytes = null;
        DataInputStream fromStream = null;
        try{
        	records = store.enumerateRecords(null, null, false);	
        }
        catch(Exception incidentLocal4) {
        	incidentLocal4.printStackTrace();
        }
        if(records == null)
        {
            return;
        }
        while(records.hasNextElement())
        {
            try
            {
                int id = records.nextRecordId();
                byte data[] = store.getRecord(id);
                fromBytes = new ByteArrayInputStream(data);
                fromStream = new DataInputStream(fromBytes);
                String fromValue = fromStream.readUTF();
                fromBytes.reset();
                // Non-matching records are skipped without being written.
                if(!fromValue.equals(oldValue))
                    continue;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream stream = new DataOutputStream(bytes);
                stream.writeUTF(newValue);
                stream.flush();
                byte buffer[] = bytes.toByteArray();
                store.setRecord(id, buffer, 0, buffer.length);
                bytes.reset();
                stream.close();
                bytes.close();
                break;
            }
            catch(Exception incidentLocal5)
        	{
        		incidentLocal5.printStackTrace();
        	}
        }
        records.destroy();

    }
}
