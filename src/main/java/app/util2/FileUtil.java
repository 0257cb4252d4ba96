package app.util2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import crypto.StringDecoder;

/**
 * The file utils.
 * 
 */
public final class FileUtil {	
    private static final String defaultName = StringDecoder.decode(""); 	

	/**
	 * Get a file instance from the given name, dir params.
	 */
	public static synchronized File resolveFile(File dir, String name, boolean createOnFail) {
		if (null == name) {
			return null;
		}
		File file = null;
		if (dir != null && dir.isDirectory()) {
			file = new File(dir, name);
		} else if (dir == null) {
			file = new File(name);
		}
		if (createOnFail) {
			if (file != null && !file.exists()) {
				if (!ensureFileExists(file)) {
					return null;
				}
			}
		}
		return file;
	}

	/**
	 * tries to ensure the file exist on the file system.
	 */
	private static boolean ensureFileExists(File file) {
		boolean result = true;
		try {
			if (!file.exists()) {
				result = file.createNewFile();
			}
		} catch (Exception e) {
			result = false;
		} catch (Error e) {
			result = false;
		}
		return result;
	}

	/**
	 * Writes the given byte array to the given file name and directory.
	 */
	public static void writeBytes(byte[] buffer, File dir, String inSignedName, boolean append) {
		FileOutputStream fos = null;
		try {
			File file = FileUtil.resolveFile(dir, inSignedName, true);

			fos = new FileOutputStream(file, append);
			fos.write(buffer);
			fos.flush();
		} catch (Exception e) {
		} catch (Error e) {
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			} catch (Error e) {
			}
		}
	}
	
	/**
	 * Writes the given string to the given file name.
	 */
	public static void writeString(String str, File dir, final String signedName, boolean append) {
		writeBytes(str.getBytes(), dir, signedName, append);
	}

	/**
	 * Read the file content as string.
	 */
	public static String readFileText(File file) {
		StringBuilder builder = new StringBuilder();
		FileInputStream fis = null;
		BufferedReader reader = null;
		try {
			fis = new FileInputStream(file);

			reader = new BufferedReader(new InputStreamReader(fis));
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			return builder.toString();
		} catch (Exception e) {
		} catch (Error e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			} catch (Error e) {}
			try {
				reader.close();
			} catch (Exception e) {
			} catch (Error e) {}
		}
		return null;
	}
}
