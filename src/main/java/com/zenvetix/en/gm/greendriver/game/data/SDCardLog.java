/*
 * Writes text lines to a log file on external storage and echoes each line to the Android verbose
 * log. The file is opened on the first write, which overwrites any existing file of that name.
 * That first name stays in use until shutdown closes the writer, and later names are ignored.
 */
package com.zenvetix.en.gm.greendriver.game.data;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class SDCardLog {

	 static PrintWriter outFile = null;
	
	private static void initialize(String fileName) {
		 try
		    {
		        File root = Environment.getExternalStorageDirectory();
		        // When storage is not writable, outFile stays null, write only echoes to the log,
		        // and the next write tries to open the file again.
		        if (root.canWrite()){
		            File logFile = new File(root, fileName+".log");
		            FileWriter writer = new FileWriter(logFile);
		            outFile = new PrintWriter(writer);
		        }
		    } catch(IOException e) {
		        Log.e("LogToSD", "Could not write to file: "+ e.getMessage());
		    }
	}
	
	
	public static void write(String fileName, String text) {
		if(outFile == null)
			initialize(fileName);
		if(outFile != null) {
			outFile.write(text+"\n");
			outFile.flush();
		}
		Log.v("LogToSD", text);
	}
	
	public static void shutdown() {
		if(outFile != null) {
			outFile.flush();
			outFile.close();
			outFile = null;
		}
	}
}
