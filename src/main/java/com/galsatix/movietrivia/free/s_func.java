/*
 * Static helpers shared by the forms: console tracing and a log buffer, key-code mapping, word
 * wrapping and line splitting into string arrays, a bounded random number, and saving a diagnostic
 * message to a record store. Every splitString overload collects into the one static strings
 * Vector and clears it before and after use, so calls must not overlap.
 */
package com.galsatix.movietrivia.free;

import java.util.Random;
import java.util.Vector;

public class s_func {

	static final boolean CheckOffline = false;
	static final String str_offlineMessage = "offline";

	static final int KEY_UP_ARROW = 1;
	static final int KEY_DOWN_ARROW = 6;
	static int KEY_LEFT_ARROW = 2;
	static int KEY_RIGHT_ARROW = 5;
	static int KEY_SOFTKEY_OK = 8;
	static int KEY_SOFTKEY_BACK = 7;

	/**
	 * Scratch buffer for the splitString overloads; it is empty between calls.
	 */
	static Vector strings = new Vector();

	static String str;
	boolean CHECK_ARROW_KEY = false;

	public static void TRACE(String msg) {
		System.out.println(msg);
	}

	public static void TRACE(final String msg, Throwable e) {
		
		TRACE(msg);
		e.printStackTrace();
		
	}

	static void paused(int time_ms) {
		BaseForm.paused(time_ms);
	}

	static int KEY_UP_DOWN(int keyCode) {
		return convertKey(keyCode);
	}

	/**
	 * Returns the code itself for up, down, left, right and soft OK, and 0 for anything else,
	 * including KEY_SOFTKEY_BACK. Left, right, OK and back are not final, so the mapping follows
	 * any reassignment.
	 */
	public static int convertKey(int key) {
		try {
			if (key == KEY_UP_ARROW)
				return KEY_UP_ARROW;
			if (key == KEY_DOWN_ARROW)
				return KEY_DOWN_ARROW;
			if (key == KEY_LEFT_ARROW)
				return KEY_LEFT_ARROW;
			if (key == KEY_RIGHT_ARROW)
				return KEY_RIGHT_ARROW;
			if (key == KEY_SOFTKEY_OK)
				return KEY_SOFTKEY_OK;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Break shift after a character: -1 breaks before '(', 0 breaks after the mark, which stays on
	 * the line, and 5 (at least 3) means no break.
	 */
	public static int SoftHyphen(char ch) {
		switch (ch) {
		case '(':
			return -1;
		case '-':
		case '.':
		case ',':
		case ':':
		case '/':
		case ')':
		case ';':
			return 0;
		default:
			return 5;
		}
	}

	/**
	 * Greedy word wrap: sticker marks the start of the current line and final_pos the best break
	 * so far. A break is a space, a newline, the end, or a SoftHyphen punctuation point if no
	 * break has yet been found on the line. A newline or the end forces the line out by pushing
	 * the width past the limit. With ample width, "ab cd\nef" gives "ab cd" and "ef".
	 */
	public static String[] splitString(String source, int font, int width) {
		if (source != null) {
			int sticker = 0;
			int len = source.length();
			int final_pos = -1; // below sticker: no break found yet
			int final_line_lth = 0;
			strings.removeAllElements();
			for (int p = 0; p <= len; p++) {
				char ch = (char) 0;
				if (p < len)
					ch = source.charAt(p);
				if (ch == ' ' || ch == '\n' || ch == 0) {
					if (p == sticker && ch == 0)
						break;
					if (ch != ' ')
						final_line_lth = width + 1;
					final_pos = p;
				} else if (final_pos <= sticker) {
					// Allow a break right after punctuation
					int shift = SoftHyphen(ch);
					if (shift < 3)
						final_pos = p + shift;
				}
				if (ch != 0)
					final_line_lth += BaseForm.charWidth(font, ch);

				// With no usable break, the line ends two characters before the one that
				// overflowed. Setting p to final_pos makes the loop resume at final_pos + 1, which
				// is the next line's start.
				if (final_line_lth > width && ch != ' ') {
					if (final_pos < sticker)
						final_pos = p - 2;
					// Continue scanning from the break position
					p = final_pos;
					// A space or newline at the break is dropped; a mark or a letter ends the line.
					if (ch == 0)
						str = source.substring(sticker);
					else
						str = source.substring(sticker, final_pos + (source.charAt(final_pos) > ' ' ? 1 : 0));

                    str = str.replace('\n', ' ');

					strings.addElement(str);
					str = null;
					if (ch == 0)
						break;
					final_line_lth = 0;
					sticker = final_pos + 1;
					final_pos = 0;
				}
			}
			String[] arr = new String[strings.size()];
			for (int i = 0; i < strings.size(); i++)
				arr[i] = (String) strings.elementAt(i);
			strings.removeAllElements();
			return arr;
		} else
			return new String[0];
	}

	/**
	 * Bit i of flags picks string i, so flags 5 (binary 101) gives strings 0 and 2.
	 */
	public static String[] splitString(long flags) {
		strings.removeAllElements();
		int i = 0;
		while (flags > 0) {
			if ((flags & 1) != 0) {
				strings.addElement(Strings.getString(i));
			}
			flags >>= 1;
			i++;
		}
		String[] arr = new String[strings.size()];
		for (i = 0; i < strings.size(); i++)
			arr[i] = (String) strings.elementAt(i);
		strings.removeAllElements();
		return arr;
	}

	/**
	 * Splits on '\n' only. Inner empty lines are kept and a trailing empty one is dropped, so
	 * "a\n\nb\n" gives "a", "", "b".
	 */
	public static String[] splitString(String source) {
		strings.removeAllElements();
		for (;;) {
			int i = source.indexOf('\n');
			if (i == -1)
				break;
			else {
				strings.addElement(source.substring(0, i));
				source = source.substring(i + 1);
			}
		}
		if (source.length() != 0)
			strings.addElement(source);
		String[] arr = new String[strings.size()];
		for (int i = 0; i < strings.size(); i++)
			arr[i] = (String) strings.elementAt(i);
		strings.removeAllElements();
		return arr;
	}

	private static Random random;

	public static int random(int range) {
		if (random == null)
			random = new Random(System.currentTimeMillis());
		int rnd = random.nextInt();

		// The unsigned 32-bit value times range, shifted down 32 bits, scales into 0..range-1 for
		// a positive range: 0x80000000 with range 10 gives 5.
		return (int) (((rnd & 0xFFFFFFFFL) * range) >> 32);
	}

	public static String itoa(int in) {
		return Integer.toString(in);
	}

	public static void ErrorForm(String title, String text) {
		TRACE(title);
		TRACE(text);
		BaseForm.CreateTipsForm(title, text).Show();
	}

	private static StringBuffer log;

	/**
	 * Echoes to the console and keeps each line, newline-terminated, until ShowLog shows them in a
	 * text form and drops the buffer.
	 */
	static void log(String s) {
		System.out.println(s);
		if (log == null)
			log = new StringBuffer(s);
		else
			log.append(s);
		log.append('\n');
	}

	static void ShowLog() {
		BaseForm.CreateTextForm("Log", log.toString()).Show();
		log = null;
	}

	static void offlineMessage(String text) {
		TRACE(text);
		// Collects garbage first, so the free-memory figure appended after the text is taken after
		// a collection.
		System.gc();
		Loader.SaveRms((text + "\n " + Runtime.getRuntime().freeMemory())
				.getBytes(), str_offlineMessage);
		Thread.yield();
	}

	/**
	 * Reads back what offlineMessage saved under the same record name.
	 */
	static String getMessage() {
		return new String(Loader.LoadRms(str_offlineMessage));
	}

}
