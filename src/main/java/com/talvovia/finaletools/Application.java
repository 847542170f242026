/*
 * Maps numeric application ids to a display name and a three-letter header name. A static lookup
 * falls back to FINALE for unknown ids. The id table is filled once in the static block and then
 * wrapped read-only.
 */
package com.talvovia.finaletools;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

enum Application {
    FINALE(1, "Finale", "FIN"),
    ALLEGRO(4, "Allegro", "FJR"),
    MUSICVIEWER(6, "Finale Music Viewer", "FMV"),
    PRINTMUSIC(7, "PrintMusic", "NTR"),
    NOTEPAD(8, "Finale NotePad", "FNP"),
    QUIZMAKER(11, "QuizMaker", "FQM"),
    QUIZTAKER(12, "QuizTaker", "FQT"),
    SONGWRITER(14, "Finale SongWriter", "FSW"),
    /**
     * READER reuses the header name FIN of FINALE, so a header name alone does not single out one
     * constant.
     */
    READER(16, "Finale Reader", "FIN");

    private final int id;
    private final String name;
    private final String headerName;

    /**
     * Keyed by id and reassigned to an unmodifiable view once filled, so any later put throws
     * UnsupportedOperationException.
     */
    private static Map<Integer, Application> allApplications = new HashMap<Integer, Application>();
    static {
        allApplications.put(FINALE.id, FINALE);
        allApplications.put(ALLEGRO.id, ALLEGRO);
        allApplications.put(MUSICVIEWER.id, MUSICVIEWER);
        allApplications.put(PRINTMUSIC.id, PRINTMUSIC);
        allApplications.put(NOTEPAD.id, NOTEPAD);
        allApplications.put(QUIZMAKER.id, QUIZMAKER);
        allApplications.put(QUIZTAKER.id, QUIZTAKER);
        allApplications.put(SONGWRITER.id, SONGWRITER);
        allApplications.put(READER.id, READER);
        allApplications = Collections.unmodifiableMap(allApplications);
    }

    private Application(int id, String name, String headerName) {
        this.id = id;
        this.name = name;
        this.headerName = headerName;
    }
    int getId() {
        return this.id;
    }

    String getName() {
        return this.name;
    }

    String getHeaderName() {
        return this.headerName;
    }

    /**
     * Never returns null: an id with no entry, such as 0 or 2, yields FINALE.
     */
    static Application getInstance(int appId) {
        final Application application = allApplications.get(appId);
        return application == null ? FINALE : application;
    }

}
