/*
 * Holds one schedule day as Gson parses it. date and week label the day, and list holds its games.
 * Each Game carries a start time, status text, both team names and both scores, all as strings.
 * NbaChildAdapter reads a Game's getters to build its row.
 */
package com.jalrolin.tool.toolsbox.bean;

import java.util.List;

/**
 * One day of the NBA schedule ("matchs" entry), filled by Gson: its date, weekday and games.
 */
public final class NBAInfoBean {
    private String date;
    private String week;
    /**
     * Null when the day's JSON has no "list" key, since nothing initialises it.
     */
    private List<Game> list;

    public final String getDate() {
        return date;
    }

    public final String getWeek() {
        return week;
    }

    public final List<Game> getList() {
        return list;
    }

    /** One game of the day. */
    public static final class Game {
        /**
         * Field names follow the JSON keys with underscores and the getters expose them in camel
         * case. Renaming a field changes what Gson reads, while renaming a getter does not.
         */
        private String time_start;
        private String status_text;
        private String team1;
        private String team2;
        private String team1_score;
        private String team2_score;

        public final String getTimeStart() {
            return time_start;
        }

        public final String getStatusText() {
            return status_text;
        }

        public final String getTeam1() {
            return team1;
        }

        public final String getTeam2() {
            return team2;
        }

        public final String getTeam1Score() {
            return team1_score;
        }

        public final String getTeam2Score() {
            return team2_score;
        }
    }
}
