// Stand-in for the viewer SDK's service, which cannot be had here: only its names are used.
package com.adobe.dps.sdk;

public class ViewerSdkService
{
	public static class SdkBinder
	{
	}
}
