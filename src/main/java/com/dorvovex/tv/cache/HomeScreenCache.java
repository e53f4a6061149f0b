package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorvovex.tv.layout.api.model.Dependency;
import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.layout.api.model.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Caches home screen banners (Panel) with their first dependency and their assets (Section) in
 * three tables that are linked by banner_id.
 */
public class HomeScreenCache {

	private HomeScreenDbHelper dbHelper;

	HomeScreenCache(Context context) {
		dbHelper = new HomeScreenDbHelper(context);
	}
    
    private ContentValues toBannerValues(Panel banner) {
        
    	ContentValues values = new ContentValues();
    	values.put("banner_id", banner.getBannerId());
    	values.put("asset_limit", banner.getAssetLimit());
    	values.put("type", banner.getType());
    	values.put("layout_type", banner.getLayoutType());
    	values.put("visibility", formatVisibility(banner.getVisibility()));
    	values.put("content_url", banner.getContentUrl());
    	values.put("content_path", banner.getContentPath());
    	values.put("title", banner.getTitle());
        
        return values;
    }
    
    private ContentValues toAssetValues(Section asset, String bannerId) {
    	
		ContentValues values = new ContentValues();
		values.put("asset_id", asset.getAssetId());
		values.put("banner_id", bannerId);
		values.put("channel_id", asset.getChannelId());
		values.put("program_id", asset.getProgramId());
		values.put("title", asset.getTitle());
		values.put("start", asset.getStart());
		values.put("end", asset.getEnd());
		values.put("country", asset.getCountry());
		values.put("rating", asset.getRating());
		values.put("award_count", asset.getAwardCount());
		values.put("domain", asset.getDomain());
		values.put("kind", asset.getKind());
		values.put("target", asset.getTarget());
		values.put("genre_ids", joinGenreIds(asset.getGenreIds()));
		values.put("languages", joinLanguages(asset.getLanguages()));
		values.put("visibility", formatVisibility(asset.getVisibility()));
		values.put("content_path", asset.getContentPath());
		values.put("poster_content_path", asset.getPosterContentPath());
        
        return values;
    }

    // Only the first dependency of a banner is stored
    private ContentValues toDependencyValues(List<Dependency> dependencies, String bannerId) {
        
    	// Precondition: dependencies must not be empty, since get(0) on an empty list throws
    	// IndexOutOfBoundsException. saveBanners checks this before calling.
    	ContentValues values = new ContentValues();
    	values.put("banner_id", bannerId);
    	values.put("identifier", dependencies.get(0).getIdentifier());
    	values.put("content_url", dependencies.get(0).getContentUrl());
    	values.put("cache_expiration", dependencies.get(0).getCacheExpiration());
        
        return values;
    }

    private Section assetFromCursor(Cursor cursor) {

		Section asset = new Section();
		asset.setAssetId(cursor.getString(cursor.getColumnIndex("asset_id")));
		asset.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));
		asset.setProgramId(cursor.getString(cursor.getColumnIndex("program_id")));
		asset.setCountry(cursor.getString(cursor.getColumnIndex("country")));
		asset.setAwardCount(cursor.getInt(cursor.getColumnIndex("award_count")));
		asset.setStart(cursor.getLong(cursor.getColumnIndex("start")));
		asset.setEnd(cursor.getLong(cursor.getColumnIndex("end")));
		asset.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		asset.setRating(cursor.getInt(cursor.getColumnIndex("rating")));
		asset.setDomain(cursor.getInt(cursor.getColumnIndex("domain")));
		asset.setKind(cursor.getInt(cursor.getColumnIndex("kind")));
		asset.setTarget(cursor.getString(cursor.getColumnIndex("target")));
		asset.setContentPath(cursor.getString(cursor.getColumnIndex("content_path")));
		asset.setPosterContentPath(cursor.getString(cursor.getColumnIndex("poster_content_path")));
		asset.setLanguages(splitLanguages(cursor.getString(cursor.getColumnIndex("languages"))));
		asset.setGenreIds(splitGenreIds(cursor.getString(cursor.getColumnIndex("genre_ids"))));
        // Visibility is stored as text in the format written by formatVisibility and is parsed
        // back here.
        List<Filter> visibility = parseVisibility(
				cursor.getString(cursor.getColumnIndex("visibility"))
		);
		asset.setVisibility(visibility);

		return asset;
    }

    /**
     * The inverse of joinGenreIds, e.g. "a~b" gives [a, b]. A null input throws. The "" stored for
     * a null or empty list gives [""], not an empty list. Trailing empty entries are dropped by
     * String.split.
     */
    private List<String> splitGenreIds(String genreIds) {
		
		List<String> genreList = new ArrayList<>();
		
		// "[~]" is a regex character class that matches a literal tilde.
		String[] splitGenreIds = genreIds.split("[~]");
		genreList.addAll(Arrays.asList(splitGenreIds));
		
		return genreList;
	}

	/**
	 * Loads every asset in one query and appends each one to the banner with the same banner_id.
	 * Assets whose banner_id matches no loaded banner are dropped. No ORDER BY is given, so asset
	 * order is whatever SQLite returns.
	 */
	private void attachAssets(SQLiteDatabase db, List<Panel> banners) {
        
    	Cursor cursor = db.query(
    			"asset",
    			null,
    			null,
    			null,
    			null,
    			null,
    			null
        );
        
        if (cursor.moveToFirst()) {
	        do {
		        
	        	Section asset = assetFromCursor(cursor);

				for (Panel banner : banners) {
					
					if (
							banner.getBannerId()
							.equals(cursor.getString(cursor.getColumnIndex("banner_id")))
					) {
						
						banner.getAssets().add(asset);
						// banner_id is the banner primary key, so at most one banner can match.
						break;
					}
				}
	        } while (cursor.moveToNext());
        }
        
        cursor.close();
	}

    private Panel bannerFromCursor(Cursor cursor) {
        
        Panel banner = new Panel();
        banner.setBannerId(cursor.getString(cursor.getColumnIndex("banner_id")));
		banner.setType(cursor.getInt(cursor.getColumnIndex("type")));
		banner.setAssetLimit(cursor.getInt(cursor.getColumnIndex("asset_limit")));
		banner.setLayoutType(cursor.getInt(cursor.getColumnIndex("layout_type")));
        banner.setContentUrl(cursor.getString(cursor.getColumnIndex("content_url")));

		List<Filter> visibility = parseVisibility(
				cursor.getString(cursor.getColumnIndex("visibility"))
		);
		banner.setVisibility(visibility);

        banner.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        banner.setContentPath(cursor.getString(cursor.getColumnIndex("content_path")));
        
        return banner;
    }

    /**
     * A null list is stored as "", the same as an empty list. Ids must not contain '~', or they
     * split apart when read back.
     */
    private String joinGenreIds(List<String> genreIds) {
		
		String joinedGenreIds = "";
		
		if (genreIds != null) {
			joinedGenreIds = TextUtils.join("~", genreIds);
		}
		
		return joinedGenreIds;
	}
	
	/**
	 * Same rules as splitGenreIds: null throws, and "" gives [""].
	 */
	private List<String> splitLanguages(String languages) {
		
		List<String> languageList = new ArrayList<>();
		
		String[] splitLanguages = languages.split("[~]");
		languageList.addAll(Arrays.asList(splitLanguages));
		
		return languageList;
	}

    private Dependency dependencyFromCursor(Cursor cursor) {

        Dependency dependency = new Dependency();
        dependency.setContentUrl(cursor.getString(cursor.getColumnIndex("content_url")));
        dependency.setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")));
        dependency.setCacheExpiration(cursor.getInt(cursor.getColumnIndex("cache_expiration")));

        return dependency;
    }
    
    /**
     * A null list is stored as "". Languages must not contain '~'.
     */
    private String joinLanguages(List<String> languages) {
		
		String joinedLanguages = "";
		
		if (languages != null) {
			joinedLanguages = TextUtils.join("~", languages);
		}
		
		return joinedLanguages;
	}
    
    // Parses "type:value" pairs separated by '~'
    private List<Filter> parseVisibility(String value) {

    	List<Filter> filters = new ArrayList<>();
    	
    	if (value != null && !value.isEmpty()) {
    		
    		String[] split = value.split("[~]");
    		
    		for (String filterString : split) {
    			
    			int divider = filterString.indexOf(":");
    			
				// An entry without ':' makes divider -1 and substring throws. A non-numeric type
				// throws NumberFormatException.
				int type = Integer.valueOf(filterString.substring(0, divider));
				String filterValue = filterString.substring(divider + 1);
    			
    			Filter filter = new Filter();
    			filter.setType(type);
    			filter.setValue(filterValue);
    			
    			filters.add(filter);
    		}
    	}
    	
        return filters;
    }
    
    // Formats filters as "type:value" pairs separated by '~'
    private String formatVisibility(List<Filter> filters) {
    	
    	StringBuilder builder = new StringBuilder();
    	
    	if (filters != null) {
    		
    		for (Filter filter : filters) {
    			
    			// The separator goes only between entries. The builder is never empty after the
    			// first entry, because the type is always appended.
    			if (!builder.toString().isEmpty()) {
    				builder.append("~");
				}

    			builder.append(String.valueOf(filter.getType()));
    			builder.append(":");
    			builder.append(filter.getValue());
    		}
    	}
    	
        return builder.toString();
    }

    /** PUBLIC MEMBERS */

    public void clearAll() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("asset", null, null);
        db.delete("banner", null, null);
        db.delete("dependency", null, null);
    }

    /**
     * All rows are written in one transaction. Existing rows are kept. A banner_id that is already
     * stored is rejected by the primary key, while its dependency and assets are still inserted.
     */
    public void saveBanners(List<Panel> banners) {
        
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        
        for (Panel banner : banners) {
        	
        	db.insert(
					"banner",
        			null,
        			toBannerValues(banner)
            );

			List<Dependency> dependencyList = banner.getDependencies();
			
			// getDependencies must not be null. An empty list writes no dependency row, which
			// toDependencyValues requires.
			if (!dependencyList.isEmpty()) {
				db.insert(
						"dependency",
						null,
						toDependencyValues(
								banner.getDependencies(),
								banner.getBannerId()
						)
				);
			}
			
			for (Section asset : banner.getAssets()) {
				
				db.insert(
						"asset",
						null,
						toAssetValues(
								asset,
								banner.getBannerId()
						)
				);
			}
        }
        
        // Without this call, endTransaction would roll back every insert.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    
    /**
     * Runs one dependency query per banner, then attaches all assets in a single pass. An empty
     * table gives an empty list.
     */
    public List<Panel> loadBanners() {
        
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Panel> result = new ArrayList<>();
        
        Cursor cursor = db.query(
        		"banner",
                null,
                null,
                null,
                null,
                null,
                null
        );
        
        if (cursor.moveToFirst()) {
	        do {
	            
	        	Panel banner = bannerFromCursor(cursor);
	        	
	        	Cursor dependencyCursor = db.query(
                        "dependency",
	                    null,
                        "banner_id = ? ",
	                    new String[] { banner.getBannerId() },
	                    null,
	                    null,
	                    null
	            );

				List<Dependency> dependencyList = new ArrayList<>();
	        	
				if (dependencyCursor.moveToFirst()) {
					do {
						
						Dependency dependency = dependencyFromCursor(dependencyCursor);
						dependencyList.add(dependency);
					} while (dependencyCursor.moveToNext());
				}
				
				dependencyCursor.close();
				banner.setDependencies(dependencyList);

	            result.add(banner);
	        } while (cursor.moveToNext());
        }
        
        cursor.close();
        // Runs after every banner has been collected, so each asset can find its banner.
        attachAssets(db, result);
        
        return result;
    }
    
    
}
