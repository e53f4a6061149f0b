/*
 * Persists home-screen banners (Panel), each with at most one dependency and its sections, into
 * the banner, dependency and asset tables of home.db, and rebuilds them later. saveBanners
 * flattens each banner into one banner row, an optional dependency row and one asset row per
 * section, all in one transaction. List fields are stored as '~'-joined strings and filters as
 * "type:value" pairs. loadBanners reverses this: it reads banner rows, runs a dependency query per
 * banner, and then attachAssets reads the whole asset table once and hands each asset to the
 * banner with the same banner_id. In this class only clearAll deletes rows, so saves without it
 * accumulate.
 */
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

public class HomeScreenCache {

	/**
	 * Each public method fetches its database from this helper on every call.
	 */
	private HomeScreenDbHelper dbHelper;

	HomeScreenCache(Context context) {
		dbHelper = new HomeScreenDbHelper(context);
	}
    
    /**
     * Columns and getters are paired exactly as written here, for example getVisibility goes to
     * type and getLayout to title. bannerFromCursor reads the same columns back into the matching
     * setters, so the two methods must be changed together.
     */
    private ContentValues toBannerValues(Panel banner) {
        
    	ContentValues values = new ContentValues();
    	values.put("banner_id", banner.getIdentifier());
    	values.put("asset_limit", banner.getShowLimit());
    	values.put("type", banner.getVisibility());
    	values.put("layout_type", banner.getPriority());
    	values.put("visibility", formatVisibility(banner.getFilters()));
    	values.put("content_url", banner.getType());
    	values.put("content_path", banner.getTitle());
    	values.put("title", banner.getLayout());
        
        return values;
    }
    
    /**
     * Every column is read back by assetFromCursor into the matching setter. banner_id comes from
     * the owning banner rather than from the section, and it is what attachAssets uses to regroup
     * sections.
     */
    private ContentValues toAssetValues(Section asset, String bannerId) {
    	
		ContentValues values = new ContentValues();
		values.put("asset_id", asset.getIdentifier());
		values.put("banner_id", bannerId);
		values.put("channel_id", asset.getPosition());
		values.put("program_id", asset.getImageUrl());
		values.put("title", asset.getSubtitle());
		values.put("start", asset.getUpdatedAt());
		values.put("end", asset.getExpiresAt());
		values.put("country", asset.getTemplate());
		values.put("rating", asset.getIndex());
		values.put("award_count", asset.getCount());
		values.put("domain", asset.getPageSize());
		values.put("kind", asset.getTotalCount());
		values.put("target", asset.getCaption());
		// A null genre or tag list is stored as "" by the join helpers.
		values.put("genre_ids", joinGenreIds(asset.getGenres()));
		values.put("languages", joinLanguages(asset.getTags()));
		values.put("visibility", formatVisibility(asset.getItems()));
		values.put("content_path", asset.getLabel());
		values.put("poster_content_path", asset.getLink());
        
        return values;
    }

    // Only the first dependency of a banner is stored
    private ContentValues toDependencyValues(List<Dependency> dependencies, String bannerId) {
        
    	// Needs a non-empty list, because get(0) throws otherwise; saveBanners checks isEmpty
    	// before calling.
    	ContentValues values = new ContentValues();
    	values.put("banner_id", bannerId);
    	values.put("identifier", dependencies.get(0).getIdentifier());
    	values.put("content_url", dependencies.get(0).getContentUrl());
    	values.put("cache_expiration", dependencies.get(0).getClientExpirationSeconds());
        
        return values;
    }

    /**
     * banner_id is not copied into the Section; attachAssets reads it from the same cursor row to
     * pick the owner.
     */
    private Section assetFromCursor(Cursor cursor) {

		Section asset = new Section();
		asset.setIdentifier(cursor.getString(cursor.getColumnIndex("asset_id")));
		asset.setPosition(cursor.getInt(cursor.getColumnIndex("channel_id")));
		asset.setImageUrl(cursor.getString(cursor.getColumnIndex("program_id")));
		asset.setTemplate(cursor.getString(cursor.getColumnIndex("country")));
		asset.setCount(cursor.getInt(cursor.getColumnIndex("award_count")));
		asset.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("start")));
		asset.setExpiresAt(cursor.getLong(cursor.getColumnIndex("end")));
		asset.setSubtitle(cursor.getString(cursor.getColumnIndex("title")));
		asset.setIndex(cursor.getInt(cursor.getColumnIndex("rating")));
		asset.setPageSize(cursor.getInt(cursor.getColumnIndex("domain")));
		asset.setTotalCount(cursor.getInt(cursor.getColumnIndex("kind")));
		asset.setCaption(cursor.getString(cursor.getColumnIndex("target")));
		asset.setLabel(cursor.getString(cursor.getColumnIndex("content_path")));
		asset.setLink(cursor.getString(cursor.getColumnIndex("poster_content_path")));
		asset.setTags(splitLanguages(cursor.getString(cursor.getColumnIndex("languages"))));
		asset.setGenres(splitGenreIds(cursor.getString(cursor.getColumnIndex("genre_ids"))));
        List<Filter> visibility = parseVisibility(
				cursor.getString(cursor.getColumnIndex("visibility"))
		);
		asset.setItems(visibility);

		return asset;
    }

    /**
     * Splits on '~', written as a character class, so "4~17" gives ["4","17"]. String.split drops
     * trailing empty pieces, "" gives a one-element list holding "", and a null column would
     * throw.
     */
    private List<String> splitGenreIds(String genreIds) {
		
		List<String> genreList = new ArrayList<>();
		
		String[] splitGenreIds = genreIds.split("[~]");
		genreList.addAll(Arrays.asList(splitGenreIds));
		
		return genreList;
	}

	/**
	 * One query loads every asset row. For each row the banners are scanned in order, and the
	 * asset goes to the first banner whose identifier equals the row's banner_id. Cost grows with
	 * assets times banners. Assets that match no loaded banner are dropped. Section order inside a
	 * banner follows the cursor's row order, since no ORDER BY is given.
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
							banner.getIdentifier()
							.equals(cursor.getString(cursor.getColumnIndex("banner_id")))
					) {
						
						banner.getSections().add(asset);
						break;
					}
				}
	        } while (cursor.moveToNext());
        }
        
        cursor.close();
	}

    /**
     * Dependencies and sections are not read here; loadBanners adds dependencies and attachAssets
     * adds sections afterwards.
     */
    private Panel bannerFromCursor(Cursor cursor) {
        
        Panel banner = new Panel();
        banner.setIdentifier(cursor.getString(cursor.getColumnIndex("banner_id")));
		banner.setVisibility(cursor.getInt(cursor.getColumnIndex("type")));
		banner.setShowLimit(cursor.getInt(cursor.getColumnIndex("asset_limit")));
		banner.setPriority(cursor.getInt(cursor.getColumnIndex("layout_type")));
        banner.setType(cursor.getString(cursor.getColumnIndex("content_url")));

		List<Filter> visibility = parseVisibility(
				cursor.getString(cursor.getColumnIndex("visibility"))
		);
		banner.setFilters(visibility);

        banner.setLayout(cursor.getString(cursor.getColumnIndex("title")));
        banner.setTitle(cursor.getString(cursor.getColumnIndex("content_path")));
        
        return banner;
    }

    /**
     * For example ["4","17"] becomes "4~17"; an element that itself contains '~' would come back
     * as two elements.
     */
    private String joinGenreIds(List<String> genreIds) {
		
		String joinedGenreIds = "";
		
		if (genreIds != null) {
			joinedGenreIds = TextUtils.join("~", genreIds);
		}
		
		return joinedGenreIds;
	}
	
	/**
	 * Same rules as splitGenreIds: '~' separator, "" gives [""], and the column must not be null.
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
        dependency.setClientExpirationSeconds(cursor.getInt(cursor.getColumnIndex("cache_expiration")));

        return dependency;
    }
    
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
    			
				int type = Integer.valueOf(filterString.substring(0, divider));
				String filterValue = filterString.substring(divider + 1);
    			
    			Filter filter = new Filter();
    			filter.setFilter(type);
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
    			
    			if (!builder.toString().isEmpty()) {
    				builder.append("~");
				}

    			builder.append(String.valueOf(filter.getFilter()));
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

    public void saveBanners(List<Panel> banners) {
        
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All inserts share this transaction and are committed together at endTransaction, once
        // setTransactionSuccessful has run.
        db.beginTransaction();
        
        for (Panel banner : banners) {
        	
        	// banner_id is the table's primary key, so an existing id makes insert return -1
        	// instead of throwing. That banner's dependency and asset rows are still inserted.
        	db.insert(
					"banner",
        			null,
        			toBannerValues(banner)
            );

			// getDependencies must not return null; only a non-empty list writes a dependency row.
			List<Dependency> dependencyList = banner.getDependencies();
			
			if (!dependencyList.isEmpty()) {
				db.insert(
						"dependency",
						null,
						toDependencyValues(
								banner.getDependencies(),
								banner.getIdentifier()
						)
				);
			}
			
			// Each section is stored with its owning banner's identifier as banner_id.
			for (Section asset : banner.getSections()) {
				
				db.insert(
						"asset",
						null,
						toAssetValues(
								asset,
								banner.getIdentifier()
						)
				);
			}
        }
        
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    
    /**
     * Issues one dependency query per banner and then one query for all assets. The result follows
     * the banner table's row order, since no ORDER BY is given.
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
	        	
	        	// The banner_id filter gives each banner only its own dependency rows; repeated
	        	// saves can leave several rows for one banner.
	        	Cursor dependencyCursor = db.query(
                        "dependency",
	                    null,
                        "banner_id = ? ",
	                    new String[] { banner.getIdentifier() },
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
        // Runs only after the full banner list is built, because every asset is matched against
        // all loaded banners.
        attachAssets(db, result);
        
        return result;
    }
    
    
}
