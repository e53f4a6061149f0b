/*
 * Stores a ScreenResponse tree in SQLite and rebuilds it: the world becomes a worlds row, each
 * Panel a banner row and each Section an asset row. saveWorld flattens the tree through the
 * *Values builders in one transaction. loadWorld reads the world row, then loadBanners reads its
 * banners and loadAssets attaches the assets, each row passing through a cursorTo* reader. Lists
 * are kept as "~"-joined text, and each writer and its reader must pair columns with properties
 * identically for values to round-trip.
 */
package com.dorvovex.tv.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.layout.api.model.Label;
import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.layout.api.model.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorldDao {

    private WorldsDbHelper dbHelper;

    WorldDao(Context context) {
        dbHelper = new WorldsDbHelper(context);
    }

    /**
     * The column-to-getter pairing here is mirrored by cursorToBanner, e.g. title holds getLayout
     * and is read back through setLayout, so a change on one side needs the same change on the
     * other.
     */
    private ContentValues bannerValues(Panel banner, String worldId) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("banner_id", banner.getIdentifier());
        contentValues.put("world_id", worldId);
        contentValues.put("asset_limit", banner.getShowLimit());
        contentValues.put("type", banner.getVisibility());
        contentValues.put("layout_type", banner.getPriority());
        contentValues.put("visibility", encodeVisibility(banner.getFilters()));
        contentValues.put("content_url", banner.getType());
        contentValues.put("content_path", banner.getTitle());
        contentValues.put("title", banner.getLayout());

        return contentValues;
    }

    /**
     * Tags the row with both its banner and world ids; the list fields go through the tilde and
     * filter encoders, which store empty text rather than NULL for a null list.
     */
    private ContentValues assetValues(Section asset, String bannerID, String worldId) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("asset_id", asset.getIdentifier());
        contentValues.put("banner_id", bannerID);
        contentValues.put("world_id", worldId);
        contentValues.put("channel_id", asset.getPosition());
        contentValues.put("program_id", asset.getImageUrl());
        contentValues.put("title", asset.getSubtitle());
        contentValues.put("start", asset.getUpdatedAt());
        contentValues.put("end", asset.getExpiresAt());
        contentValues.put("country", asset.getTemplate());
        contentValues.put("rating", asset.getIndex());
        contentValues.put("award_count", asset.getCount());
        contentValues.put("domain", asset.getPageSize());
        contentValues.put("kind", asset.getTotalCount());
        contentValues.put("target", asset.getCaption());
        contentValues.put("genre_ids", joinTildeOrEmpty(asset.getGenres()));
        contentValues.put("languages", joinTildeSafe(asset.getTags()));
        contentValues.put("visibility", encodeVisibility(asset.getItems()));
        contentValues.put("content_path", asset.getLabel());
        contentValues.put("poster_content_path", asset.getLink());

        return contentValues;
    }

    /**
     * Used for the world's two stored paths: role 4 for background_content_path and role 3 for
     * cinema_content_path.
     */
    private ContentRef contentItem(String path, int role) {
        ContentRef contentItem = new ContentRef();
        contentItem.setContentPath(path);
        contentItem.setRole(role);
        return contentItem;
    }

    private Label worldText(String title, String quote, String subquote) {

        Label worldText = new Label();
        worldText.setKey(title);
        worldText.setText(quote);
        worldText.setLink(subquote);

        return worldText;
    }

    /**
     * Reads the asset row back by column name, the mirror of assetValues; start and end use
     * getLong, the other numbers getInt.
     */
    private Section cursorToAsset(Cursor cursor) {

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
        asset.setItems(parseVisibility(cursor.getString(cursor.getColumnIndex("visibility"))));

        return asset;
    }

    /**
     * Loads the banner tree with the worldId argument rather than the row's world_id column; both
     * are equal when called from loadWorld.
     */
    private ScreenResponse cursorToWorld(Cursor cursor, String worldId) {

        ScreenResponse world = new ScreenResponse();
        world.setScreenId(cursor.getString(cursor.getColumnIndex("world_id")));
        world.setVersion(cursor.getString(cursor.getColumnIndex("world_type")));
        world.setLayout(cursor.getString(cursor.getColumnIndex("background_color")));
        world.setName(cursor.getString(cursor.getColumnIndex("theme")));
        world.setPageCount(cursor.getInt(cursor.getColumnIndex("expirations_secs")));

        // Both refs are always added, even for a NULL column, so a loaded world has exactly two
        // domains, background first.
        List<ContentRef> contentItems = new ArrayList<>();
        contentItems.add(contentItem(cursor.getString(cursor.getColumnIndex("background_content_path")),
                4));
        contentItems.add(contentItem(cursor.getString(cursor.getColumnIndex("cinema_content_path")),
                3));
        world.setDomains(contentItems);

        world.setHeader(worldText(cursor.getString(cursor.getColumnIndex("text_title")),
                cursor.getString(cursor.getColumnIndex("text_quote")),
                cursor.getString(cursor.getColumnIndex("text_subquote"))));
        world.setPanels(loadBanners(worldId));

        return world;
    }

    /**
     * Returns the first matching ref's path or null; a null list throws in the for-each, so
     * worldValues needs getDomains to be non-null.
     */
    private String findContentPath(int contentType, List<ContentRef> contentItems) {
        for (ContentRef contentItem : contentItems) {

            if (contentItem.getRole() == contentType) {
                return contentItem.getContentPath();
            }
        }

        return null;
    }

    /**
     * Example: ["a","b"] gives "a~b" and null gives an empty string; an element containing "~"
     * would come back as several elements.
     */
    private String joinTildeOrEmpty(List<String> tagsList) {

        String stringResult = "";
        if (tagsList != null) {
            stringResult = TextUtils.join("~", tagsList);
        }

        return stringResult;
    }

    /**
     * Runs one query for all asset rows of the world and adds each to the first banner whose
     * identifier equals its banner_id; rows matching no banner are dropped. The list from
     * getSections must exist and accept adds.
     */
    private void loadAssets(SQLiteDatabase db, List<Panel> banners, String worldId) {

        Cursor cursor = db.query("asset", null, "world_id = ?",
                new String[]{worldId}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                Section asset = cursorToAsset(cursor);
                for (Panel banner : banners) {
                    if (banner.getIdentifier().equals(cursor.getString(cursor.getColumnIndex("banner_id")))) {
                        banner.getSections().add(asset);
                        break;
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * getHeader() must be non-null; domain roles other than 4 and 3 are not stored, and if several
     * refs share a role only the first is kept.
     */
    private ContentValues worldValues(ScreenResponse world) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("world_id", world.getScreenId());
        contentValues.put("theme", world.getName());
        contentValues.put("world_type", world.getVersion());
        contentValues.put("expirations_secs", world.getPageCount());
        contentValues.put("background_color", world.getLayout());
        contentValues.put("background_content_path", findContentPath(4, world.getDomains()));
        contentValues.put("cinema_content_path", findContentPath(3, world.getDomains()));
        contentValues.put("text_quote", world.getHeader().getText());
        contentValues.put("text_subquote", world.getHeader().getLink());
        contentValues.put("text_title", world.getHeader().getKey());

        return contentValues;
    }

    /**
     * Mirror of bannerValues; the banner's sections are filled afterwards by loadAssets.
     */
    private Panel cursorToBanner(Cursor cursor) {

        Panel banner = new Panel();
        banner.setIdentifier(cursor.getString(cursor.getColumnIndex("banner_id")));
        banner.setVisibility(cursor.getInt(cursor.getColumnIndex("type")));
        banner.setShowLimit(cursor.getInt(cursor.getColumnIndex("asset_limit")));
        banner.setPriority(cursor.getInt(cursor.getColumnIndex("layout_type")));
        banner.setType(cursor.getString(cursor.getColumnIndex("content_url")));
        banner.setFilters(parseVisibility(cursor.getString(cursor.getColumnIndex("visibility"))));
        banner.setLayout(cursor.getString(cursor.getColumnIndex("title")));
        banner.setTitle(cursor.getString(cursor.getColumnIndex("content_path")));

        return banner;
    }

    /**
     * Same rule as joinTildeOrEmpty, used for the languages column.
     */
    private String joinTildeSafe(List<String> tagsList) {

        String stringResult = "";
        if (tagsList != null) {
            stringResult = TextUtils.join("~", tagsList);
        }

        return stringResult;
    }

    // Stored as "filter:value" entries separated by "~".
    private String encodeVisibility(List<Filter> visibility) {

        // Example: filters (1, "x") and (2, "y") give "1:x~2:y"; a null or empty list gives empty
        // text.
        StringBuilder visibilityRaw = new StringBuilder();
        if (visibility != null) {
            for (Filter validPackage : visibility) {

                if (!visibilityRaw.toString().isEmpty()) {
                    visibilityRaw.append("~");
                }

                visibilityRaw.append(String.valueOf(validPackage.getFilter()));
                visibilityRaw.append(":");
                visibilityRaw.append(validPackage.getValue());
            }
        }

        return visibilityRaw.toString();
    }

    /**
     * Banners are read before assets because loadAssets only attaches to banners already in the
     * list; a world without banner rows gets an empty list.
     */
    private List<Panel> loadBanners(String worldId) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Panel> banners = new ArrayList<>();
        Cursor cursor = db.query("banner", null, "world_id = ?",
                new String[]{worldId}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                Panel banner = cursorToBanner(cursor);
                banners.add(banner);
            } while (cursor.moveToNext());
        }
        cursor.close();

        loadAssets(db, banners, worldId);

        return banners;
    }

    /**
     * The regex "[~]" matches a literal tilde; String.split drops trailing empty strings, so
     * "a~b~" gives [a, b] while empty text gives one empty element. A NULL column would throw, but
     * assetValues never writes NULL here.
     */
    private List<String> splitGenreIds(String genreIds) {
        List<String> result = new ArrayList<>();
        result.addAll(Arrays.asList(genreIds.split("[~]")));
        return result;
    }

    private List<String> splitLanguages(String languages) {
        List<String> result = new ArrayList<>();
        result.addAll(Arrays.asList(languages.split("[~]")));
        return result;
    }

    /**
     * Each "~" entry is cut at its first ":", so "1:a:b" gives filter 1 and value "a:b". Null or
     * empty text gives an empty list; an entry without ":" or with a non-numeric prefix throws.
     */
    private List<Filter> parseVisibility(String packageIds) {
        List<Filter> visibleFor = new ArrayList<>();
        if (packageIds != null && !packageIds.isEmpty()) {
            String packages[] = packageIds.split("[~]");
            for (String validPackage : packages) {
                int separator = validPackage.indexOf(":");
                int filter = Integer.valueOf(validPackage.substring(0, separator));
                String item = validPackage.substring(separator + 1);
                Filter visibility = new Filter();
                visibility.setFilter(filter);
                visibility.setValue(item);

                visibleFor.add(visibility);
            }
        }
        return visibleFor;
    }

    /**
     * Three separate deletes with no transaction; the schema stays.
     */
    public void clearAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("worlds", null, null);
        db.delete("banner", null, null);
        db.delete("asset", null, null);
    }

    /**
     * All inserts run in one transaction with CONFLICT_REPLACE, so an existing row with the same
     * primary key is replaced: worlds by world_id, banners by banner_id and world_id, assets by
     * asset_id and banner_id. Banner or asset rows absent from this world are left as they are.
     */
    public void saveWorld(ScreenResponse world) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();

        db.insertWithOnConflict("worlds", null, worldValues(world), SQLiteDatabase.CONFLICT_REPLACE);

        for (Panel banner : world.getPanels()) {
            db.insertWithOnConflict("banner", null,
                    bannerValues(banner, world.getScreenId()), SQLiteDatabase.CONFLICT_REPLACE);
            for (Section asset : banner.getSections()) {
                // Because the asset key omits world_id, the same asset and banner ids saved under
                // another world replace the earlier row.
                db.insertWithOnConflict("asset", null,
                        assetValues(asset, banner.getIdentifier(), world.getScreenId()), SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

        // Without this mark, endTransaction rolls the inserts back instead of committing them.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Deletes from the worlds table only; no delete is run here against banner or asset rows.
     */
    public void deleteWorld(String worldId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("worlds", "world_id = ?", new String[]{worldId});
    }

    /**
     * Never returns null: with no matching row the result is a new empty ScreenResponse; world_id
     * is the primary key, so at most one row matches.
     */
    public ScreenResponse loadWorld(String worldId) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        ScreenResponse world = new ScreenResponse();
        Cursor cursor = db.query("worlds", null, "world_id = ?",
                new String[]{worldId}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                world = cursorToWorld(cursor, worldId);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return world;
    }

}
