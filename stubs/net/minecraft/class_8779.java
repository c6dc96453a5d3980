// Stand-in for Minecraft's AdvancementEntry: a loaded advancement's id, criteria and title.
package net.minecraft;

import java.util.List;

public record class_8779(class_2960 id, List<String> criteria, class_2561 title) {
}
