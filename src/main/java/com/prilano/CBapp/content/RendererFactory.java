package com.prilano.CBapp.content;

import com.prilano.CBapp.foliomodel.Asset;
import com.prilano.CBapp.foliomodel.PdfAsset;
import com.prilano.CBapp.image.BitmapFactory;
import com.prilano.CBapp.image.RefCountedBitmap;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.pdf.PdfManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the renderers that give the bitmaps of raster and PDF assets.
 */
@Singleton
public class RendererFactory
{
	private final BitmapFactory _bitmapFactory;
	private final PdfManager _pdfManager;

	@Inject
	public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager)
	{
		_bitmapFactory = bitmapFactory;
		_pdfManager = pdfManager;
	}

	public Renderer rendererForAsset(Article article, final Asset asset)
	{
		// Nothing is decoded here; the file is read only when getBitmap is called. The article
		// argument is not used.
		return new Renderer()
		{
			@Override
			public RefCountedBitmap getBitmap()
			{
				// Each call goes back to decodeFile, so every caller gets its own reference to
				// release.
				return _bitmapFactory.decodeFile(asset.uri.getPath());
			}
		};
	}

	/**
	 * The two flags tell a PDF engine how to render (viewport: only the visible region). There is no
	 * engine here, so they change nothing: see {@link PdfManager}.
	 */
	public Renderer rendererForPdfAsset(Article article, final PdfAsset asset, boolean isOverlay, boolean viewport)
	{
		return new Renderer()
		{
			@Override
			public RefCountedBitmap getBitmap()
			{
				// Each call asks the PDF manager afresh. article, isOverlay and viewport are never
				// passed on.
				return _pdfManager.renderBitmap(asset);
			}
		};
	}
}
