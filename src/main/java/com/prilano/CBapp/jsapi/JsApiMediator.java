package com.prilano.CBapp.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Connects a web page with a set of {@link JsApiService}s. The page activates the mediator and
 * calls services by their name; the answers reach the page as DOM events on window whose
 * detail is the JSON message.
 */
public abstract class JsApiMediator
{
	/**
	 * The name under which the page finds the mediator.
	 */
	static final String JAVASCRIPT_INTERFACE_NAME = "jsApiMediator";

	/**
	 * The services, by name. Subclasses fill it in their constructors.
	 */
	protected final Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

	private final WebView _webView;

	/**
	 * Injects the instance from the application graph, so @Inject fields of subclasses are set
	 * once this constructor returns.
	 */
	public JsApiMediator(WebView webView)
	{
		MainApplication.getApplication().getApplicationGraph().inject(this);

		_webView = webView;
		// Only methods marked @JavascriptInterface are reachable from the page under this name.
		_webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME);
	}

	/**
	 * The page listens for these event types; each subclass gives its own pair.
	 */
	protected abstract String getJsApiReadyEventType();

	protected abstract String getJsApiActionsEventType();

	/**
	 * Called by the page: every service's activation message goes back in one ready event.
	 */
	@JavascriptInterface
	public void activate()
	{
		JSONArray messages = new JSONArray();
		// LinkedHashMap keeps insertion order, so the ready event lists services in the order the
		// subclass added them.
		for (JsApiService service : _services.values())
		{
			// A service's updates reach the page only after this sets its mediator.
			service.setMediator(this);
			messages.put(service.onActivate());
		}
		sendEvent(getJsApiReadyEventType(), messages.toString());
	}

	/**
	 * Called by the page: hands the JSON data to the service at that path.
	 */
	@JavascriptInterface
	public void call(String path, String json)
	{
		// The path must equal a service's getName() exactly; unknown paths are logged and dropped.
		JsApiService service = _services.get(path);
		if (service == null)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, "No service for path %s", path);
		}
		else
		{
			try
			{
				// Malformed JSON, or JSON that is not an object, is logged and never reaches the
				// service.
				service.call(new JsApiAction(new JSONObject(json)));
			}
			catch (JSONException e)
			{
				DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Cannot read the data of a call to %s: %s", path, json);
			}
		}
	}

	/**
	 * Sends a service's update to the page as an actions event.
	 */
	void sendUpdate(JSONObject message)
	{
		sendEvent(getJsApiActionsEventType(), message.toString());
	}

	private void sendEvent(String type, String json)
	{
		// quote() escapes the type. The json goes in as raw script, so it must be JSONObject or
		// JSONArray text, which is a valid literal.
		final String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(type) + ", {detail: " + json + "}));";

		// Bridge calls arrive on a background thread; the web view runs scripts on its own thread.
		_webView.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The null callback discards the script's result.
				_webView.evaluateJavascript(script, null);
			}
		});
	}
}
