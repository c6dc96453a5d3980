// Stand-in for Minecraft's ServerScoreboard: teams by name, and each score holder's team.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2995 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> holderTeams = new HashMap<>();

    public Collection<class_268> teams() {
        return teams.values();
    }

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    /**
     * A name already in use silently replaces the old team here, whereas Minecraft's Scoreboard
     * throws IllegalArgumentException for a duplicate name.
     */
    public class_268 method_1171(String name) {
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    public void method_1191(class_268 team) {
        teams.remove(team.method_1197());
        team.players.forEach(holderTeams::remove);
    }

    public class_268 method_1164(String holder) {
        return holderTeams.get(holder);
    }

    public boolean method_1172(String holder, class_268 team) {
        class_268 previous = holderTeams.put(holder, team);
        if (previous != null) {
            previous.players.remove(holder);
        }
        return team.players.add(holder);
    }

    public void method_1157(String holder, class_268 team) {
        if (holderTeams.get(holder) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team");
        }
        holderTeams.remove(holder);
        team.players.remove(holder);
    }
}
