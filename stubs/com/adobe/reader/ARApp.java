// Stand-in for the PDF reader library's application class, which cannot be had here: only its name is used.
package com.adobe.reader;

public class ARApp
{
}
