/*
 * A ListView that shows covers in rows, with an optional entitlement banner and a spacer as list
 * headers. The column count follows the view's measured width in dp and the device orientation.
 * The constructors inject services, read the spacing attributes and banner settings, add the
 * headers and subscribe to LibraryModel changes. setAdapter accepts only a CoverAdapter and passes
 * it the spacing, onMeasure then picks the column count, and sign-in changes show or hide the
 * banner on the UI thread.
 */
package com.prilano.CBapp.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.R;
import com.prilano.CBapp.configuration.SettingsService;
import com.prilano.CBapp.library.model.LibraryModel;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.model.PropertyChange;
import com.prilano.CBapp.signal.Signal;
import com.prilano.CBapp.utils.AssetUtils;
import com.prilano.CBapp.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Creates a grid of covers. Spacing is configurable via attributes in xml,
 * the number of columns follows the measured width and orientation.
 */
public class CoverGridView extends ListView
{
	@Inject
	DeviceUtils _deviceUtils;
	@Inject
	SettingsService _settingsService;
	@Inject
	LibraryModel _libraryModel;
	@Inject
	AssetUtils _assetUtils;
	private AttributeSet _attrs;
	private Context _context;
	private float _dpiMultiplier;
	private int _verticalSpacing = 0;
	private int _horizontalSpacing = 0;
	private CoverAdapter _adapter;
	private EntitlementBannerView _entitlementBanner;
	/**
	 * Boxed, and a null value is treated like false by canShowEntitlementBanner.
	 */
	private Boolean _bannerAutoHide;
	private boolean _bannerAvailable = false;

	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
	{
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> changes)
		{
			for(PropertyChange<LibraryModel> change : changes)
			{
				if(change.getPropertyName().equals("isSignedIn"))
				{
					// Only "isSignedIn" changes matter, and a post is made only when the wanted
					// and shown states differ. When the banner is not configured, both sides are
					// false, so the banner view, which is then null, is never touched.
					boolean shouldShowEntitlementBanner = canShowEntitlementBanner();
					if(shouldShowEntitlementBanner != isShowingEntitlementBanner())
					{
						post(new Runnable()
						{
							@Override
							public void run()
							{
								// The wanted state is read again here, so a later change that
								// arrived before this ran is applied too.
								if(!canShowEntitlementBanner())
								{
									_entitlementBanner.setVisibility(GONE);
								}
								else
								{
									_entitlementBanner.setVisibility(VISIBLE);
								}
							}
						});
					}
				}
			}
		}
	};

	public CoverGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
		// processAttributes and the signal subscription below use the services injected just
		// above, so that injection must stay first.
		_context = context;
		_attrs = attrs;
		processAttributes();

		// The multiplier is xdpi divided by the default density of 160. At 320 xdpi it is 2, so a
		// 1200 px width measures as 600 dp.
		_dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	public CoverGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
		_context = context;
		_attrs = attrs;
		processAttributes();

		_dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	private void processAttributes()
	{
		_bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
		_bannerAvailable = _assetUtils.evaluateBannerAvailability();
		TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);

		// Both offsets default to 0 when the attributes are not set in xml.
		_horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_coverHorizontalSpacing, 0);
		_verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_coverVerticalSpacing, 0);
		// The headers are added here, during construction, so they are in place before any adapter
		// is set.
		addHeaders();
		a.recycle();
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// Any other adapter is ignored entirely and the list keeps its previous one. Spacing is
		// handed over before the adapter is attached, so rows built for it use the spacing.
		if(adapter instanceof CoverAdapter)
		{
			((CoverAdapter)adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
			super.setAdapter(adapter);
			_adapter = (CoverAdapter) adapter;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		float widthDp = getMeasuredWidth() / _dpiMultiplier;  //dpi (dots per inch) is used to work out the measurement in dp (density independent pixels)

		// Until a CoverAdapter is set, nothing changes. The column count is recomputed on every
		// measure pass, but setNumColumns refreshes only when the count changes. For example, 600
		// dp gives 3 columns in portrait and 4 in landscape.
		if(_adapter != null)
		{
			if(_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT)
			{
				if(widthDp < 300)
				{
					_adapter.setNumColumns(1);
				}
				else if(widthDp < 512)
				{
					_adapter.setNumColumns(2);
				}
				else if(widthDp < 1024)
				{
					_adapter.setNumColumns(3);
				}
				else
				{
					_adapter.setNumColumns(4);
				}
			}
			else // Landscape orientation
			{
				if(widthDp < 400)
				{
					_adapter.setNumColumns(2);
				}
				else if(widthDp < 500)
				{
					_adapter.setNumColumns(3);
				}
				else if(widthDp < 700)
				{
					_adapter.setNumColumns(4);
				}
				else if(widthDp < 1024)
				{
					_adapter.setNumColumns(5);
				}
				else
				{
					_adapter.setNumColumns(6);
				}
			}
		}
	}

	private void addHeaders()
	{
		addEntitlementBanner();

		View spacingHeader = new View(getContext());
		// The spacer is _verticalSpacing pixels tall and sits after the banner, giving that gap
		// above the first row of covers.
		AbsListView.LayoutParams layoutParams =  new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, _verticalSpacing);
		spacingHeader.setLayoutParams(layoutParams);
		addHeaderView(spacingHeader);
	}

	private void addEntitlementBanner()
	{
		if(entitlementBannerConfigured())
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View content = inflater.inflate(R.layout.entitlement_content, null);
			_entitlementBanner = (EntitlementBannerView) content.findViewById(R.id.entitlementBannerView);
			// The banner starts hidden and is shown only when canShowEntitlementBanner allows it.
			// When the banner is not configured, _entitlementBanner stays null.
			_entitlementBanner.setVisibility(View.GONE);
			addHeaderView(content);

			if(canShowEntitlementBanner())
			{
				_entitlementBanner.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean canShowEntitlementBanner()
	{
		// For example, when signed out the banner is shown. When signed in with
		// AutoHideEntitlementBanner true, it is hidden. When signed in with that setting false or
		// unset, it is shown.
		return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide);
	}

	private boolean entitlementBannerConfigured()
	{
		return _bannerAvailable && !_settingsService.isAdobeContentViewer();
	}

	private boolean isShowingEntitlementBanner()
	{
		// The configured check comes first, so the null banner of an unconfigured view is never
		// read.
		return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != GONE;
	}
}
