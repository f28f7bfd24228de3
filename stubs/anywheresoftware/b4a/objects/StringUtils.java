// Stand-in for B4A's runtime: StringUtils' CSV files, a row of fields a line.
package anywheresoftware.b4a.objects;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.regex.Pattern;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class StringUtils {
	/** Reads the rows of the file, each a String[]. */
	public static List LoadCSV(String dir, String fileName, char separator) throws java.io.IOException {
		List rows = new List();
		rows.Initialize();
		BufferedReader reader = new BufferedReader(new InputStreamReader(File.OpenInput(dir, fileName), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;)
			rows.Add(line.split(Pattern.quote(String.valueOf(separator)), -1));
		reader.close();
		return rows;
	}

	/** Writes each row, a String[], as a line. */
	public static void SaveCSV(String dir, String fileName, char separator, List rows) throws java.io.IOException {
		Writer writer = new OutputStreamWriter(File.OpenOutput(dir, fileName), "UTF-8");
		for (int i = 0; i < rows.getSize(); i++)
			writer.write(String.join(String.valueOf(separator), (String[]) rows.Get(i)) + "\n");
		writer.close();
	}
}
