/*
 * Receives the relation data that ContentParser.readNodeRelations extracts: people, genres,
 * related items, a highlight flag and two reference identifiers. That method calls the list
 * setters only with non-empty lists.
 */
package com.dorvovex.tv.data.api.model;

import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.content.model.SimilarItem;

import java.util.List;

public interface ContentSink {

    void setHighlight(boolean highlight);

    void setGenres(List<String> genres);

    void setDirectors(List<Person> persons);

    void setRelated(List<SimilarItem> item);

    void setSportActors(List<Person> sportActors);

    void setActors(List<Person> persons);

    void setNowReference(String nowStartDate);

    void setImdbIdentifier(String imdbIdentifier);
}
