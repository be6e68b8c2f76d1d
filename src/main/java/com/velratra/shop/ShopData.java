/*
 * Builds a price catalogue of items when the class loads and derives each day's sales and market
 * trends from it. The static block first adds a hand-priced list, then appends every other
 * registry item, giving each a category and prices worked out from its id. All entries go into one
 * shared list in that order, and sales and trends name items only by their index in that list.
 * Each day number seeds java.util.Random, so the same day always picks the same three discounted
 * items and the same three trending items. The active buy and sell prices multiply an entry's base
 * price by its trend multiplier and by one minus its sale discount, then round to cents.
 */
package com.velratra.shop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Holds only static state and static methods. ALL is filled once during class initialization, and
 * nothing here removes or reorders entries, so indices stay the same while the class is loaded.
 */
public class ShopData {

    /**
     * Registration order defines each entry's index: hand entries come first in written order,
     * then registry leftovers in registry iteration order. Inserting a hand entry shifts every
     * later index, which changes which items a given day's sales and trends land on.
     */
    private static final List<ShopEntry> ALL = new ArrayList<>();

    static {

        // BLOCKS
        add(class_1802.field_8583, "Oak Log", 2, 1, ShopCategory.BLOCKS);
        // Arguments are item, shop display name, base buy price, base sell price and category. add
        // stores them as given, with no check that sell stays below buy or that either is
        // positive.
        add(class_1802.field_8170, "Birch Log", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8684, "Spruce Log", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8125, "Jungle Log", 3, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8820, "Acacia Log", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8652, "Dark Oak Log", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_37512, "Mangrove Log", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_42692, "Cherry Log", 3, 2, ShopCategory.BLOCKS);
        add(class_1802.field_41066, "Bamboo Block", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_21981, "Crimson Stem", 3, 2, ShopCategory.BLOCKS);
        add(class_1802.field_21982, "Warped Stem", 3, 2, ShopCategory.BLOCKS);
        
        // A hand-set sell value of 0.10 cannot come out of the derived prices. getPresetSellPrice
        // returns 0.0 for any buy of 1.0 or less and half the buy price otherwise, so a derived
        // buy of 1.0 would sell for 0.0.
        add(class_1802.field_8118, "Oak Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8191, "Birch Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8113, "Spruce Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8842, "Jungle Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8651, "Acacia Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8404, "Dark Oak Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_37507, "Mangrove Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_42687, "Cherry Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_40213, "Bamboo Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_22031, "Crimson Planks", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_22032, "Warped Planks", 1, 0.10, ShopCategory.BLOCKS);

        add(class_1802.field_20391, "Stone", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_20412, "Cobblestone", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_20389, "Smooth Stone", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_20395, "Stone Bricks", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_20392, "Mossy Cobblestone", 4, 2, ShopCategory.BLOCKS);
        add(class_1802.field_20396, "Mossy Stone Bricks", 4, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8343, "Cracked Stone Bricks", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8525, "Chiseled Stone Bricks", 3, 1, ShopCategory.BLOCKS);

        add(class_1802.field_20407, "Andesite", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_20411, "Polished Andesite", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_20401, "Diorite", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_20403, "Polished Diorite", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_20394, "Granite", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_20397, "Polished Granite", 2, 1, ShopCategory.BLOCKS);

        add(class_1802.field_28866, "Deepslate", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_29025, "Cobbled Deepslate", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_28871, "Polished Deepslate", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_28859, "Deepslate Bricks", 4, 2, ShopCategory.BLOCKS);
        add(class_1802.field_28860, "Deepslate Tiles", 5, 2, ShopCategory.BLOCKS);
        add(class_1802.field_28861, "Chiseled Deepslate", 4, 2, ShopCategory.BLOCKS);
        
        add(class_1802.field_27021, "Tuff", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_47006, "Tuff Bricks", 3, 1, ShopCategory.BLOCKS);

        add(class_1802.field_27020, "Calcite", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_28043, "Dripstone Block", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_28042, "Pointed Dripstone", 2, 1, ShopCategory.BLOCKS);

        add(class_1802.field_27064, "Amethyst Block", 8, 4, ShopCategory.BLOCKS);
        // A base buy of 0 makes getActiveBuyPrice return 0.0 on every day, since trend and sale
        // factors only scale the base.
        add(class_1802.field_27065, "Budding Amethyst", 0, 30, ShopCategory.BLOCKS);

        add(class_1802.field_8858, "Sand", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8200, "Red Sand", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8110, "Gravel", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_20384, "Sandstone", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8552, "Chiseled Sandstone", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_20388, "Smooth Sandstone", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_20408, "Red Sandstone", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_20387, "Smooth Red Sandstone", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8696, "Clay", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8621, "Brick", 4, 2, ShopCategory.BLOCKS);
        add(class_1802.field_20390, "Brick Block", 5, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8260, "Terracotta", 4, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8156, "White Terracotta", 5, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8177, "White Glazed Terra", 6, 3, ShopCategory.BLOCKS);
        add(class_1802.field_8341, "White Concrete", 5, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8582, "White Concrete Powder", 4, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8280, "Glass", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8141, "Glass Pane", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_27019, "Tinted Glass", 8, 4, ShopCategory.BLOCKS);
        add(class_1802.field_19044, "White Wool", 4, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8850, "White Carpet", 2, 1, ShopCategory.BLOCKS);

        add(class_1802.field_8831, "Dirt", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_8460, "Coarse Dirt", 1, 0.10, ShopCategory.BLOCKS);
        add(class_1802.field_28655, "Rooted Dirt", 2, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8382, "Podzol", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_8610, "Mycelium", 5, 2, ShopCategory.BLOCKS);
        add(class_1802.field_37537, "Mud", 1, 0.10, ShopCategory.BLOCKS);

        add(class_1802.field_20404, "Prismarine", 8, 4, ShopCategory.BLOCKS);
        add(class_1802.field_20405, "Prismarine Bricks", 10, 5, ShopCategory.BLOCKS);
        add(class_1802.field_20406, "Dark Prismarine", 10, 5, ShopCategory.BLOCKS);
        add(class_1802.field_8305, "Sea Lantern", 15, 8, ShopCategory.BLOCKS);
        add(class_1802.field_8535, "Sponge", 100, 50, ShopCategory.BLOCKS);
        add(class_1802.field_8426, "Ice", 10, 5, ShopCategory.BLOCKS);
        add(class_1802.field_8081, "Packed Ice", 15, 8, ShopCategory.BLOCKS);
        add(class_1802.field_8178, "Blue Ice", 25, 12, ShopCategory.BLOCKS);
        add(class_1802.field_8246, "Snow Block", 3, 1, ShopCategory.BLOCKS);
        add(class_1802.field_27876, "Powder Snow Bucket", 5, 2, ShopCategory.BLOCKS);
        add(class_1802.field_8281, "Obsidian", 15, 8, ShopCategory.BLOCKS);
        add(class_1802.field_8536, "Bookshelf", 15, 8, ShopCategory.BLOCKS);
        add(class_1802.field_40215, "Chiseled Bookshelf", 20, 10, ShopCategory.BLOCKS);
        add(class_1802.field_17528, "Hay Block", 20, 10, ShopCategory.BLOCKS);
        add(class_1802.field_8849, "Spawner", 0, 50, ShopCategory.BLOCKS);

        // ORES
        add(class_1802.field_8713, "Coal", 4, 2, ShopCategory.ORES);
        add(class_1802.field_8665, "Charcoal", 3, 1, ShopCategory.ORES);
        add(class_1802.field_33401, "Raw Copper", 3, 2, ShopCategory.ORES);
        add(class_1802.field_27022, "Copper Ingot", 5, 3, ShopCategory.ORES);
        add(class_1802.field_27071, "Copper Block", 40, 24, ShopCategory.ORES);
        add(class_1802.field_33400, "Raw Iron", 6, 4, ShopCategory.ORES);
        add(class_1802.field_8620, "Iron Ingot", 10, 6, ShopCategory.ORES);
        add(class_1802.field_8675, "Iron Nugget", 2, 1, ShopCategory.ORES);
        add(class_1802.field_8773, "Iron Block", 85, 50, ShopCategory.ORES);
        add(class_1802.field_33402, "Raw Gold", 10, 6, ShopCategory.ORES);
        add(class_1802.field_8695, "Gold Ingot", 18, 10, ShopCategory.ORES);
        add(class_1802.field_8397, "Gold Nugget", 3, 2, ShopCategory.ORES);
        add(class_1802.field_8494, "Gold Block", 150, 85, ShopCategory.ORES);
        add(class_1802.field_8725, "Redstone", 5, 3, ShopCategory.ORES);
        add(class_1802.field_8759, "Lapis Lazuli", 6, 3, ShopCategory.ORES);
        add(class_1802.field_8055, "Lapis Block", 50, 25, ShopCategory.ORES);
        add(class_1802.field_8155, "Quartz", 4, 2, ShopCategory.ORES);
        add(class_1802.field_20402, "Quartz Block", 14, 7, ShopCategory.ORES);
        add(class_1802.field_27063, "Amethyst Shard", 6, 3, ShopCategory.ORES);
        add(class_1802.field_8477, "Diamond", 60, 40, ShopCategory.ORES);
        add(class_1802.field_8603, "Diamond Block", 520, 350, ShopCategory.ORES);
        add(class_1802.field_8687, "Emerald", 35, 20, ShopCategory.ORES);
        add(class_1802.field_8733, "Emerald Block", 300, 170, ShopCategory.ORES);
        add(class_1802.field_22019, "Ancient Debris", 100, 70, ShopCategory.ORES);
        add(class_1802.field_22021, "Netherite Scrap", 60, 40, ShopCategory.ORES);
        add(class_1802.field_22020, "Netherite Ingot", 250, 180, ShopCategory.ORES);
        add(class_1802.field_22018, "Netherite Block", 2200, 1600, ShopCategory.ORES);

        // FOOD
        add(class_1802.field_8229, "Bread", 5, 2, ShopCategory.FOOD);
        add(class_1802.field_8279, "Apple", 3, 1, ShopCategory.FOOD);
        add(class_1802.field_8463, "Golden Apple", 45, 30, ShopCategory.FOOD);
        // Sell 500 against buy 2000 is a quarter, not the half used for derived prices; hand
        // entries set both values independently.
        add(class_1802.field_8367, "Enc. Golden Apple", 2000, 500, ShopCategory.FOOD);
        add(class_1802.field_8179, "Carrot", 3, 1, ShopCategory.FOOD);
        add(class_1802.field_8071, "Golden Carrot", 25, 15, ShopCategory.FOOD);
        add(class_1802.field_8567, "Potato", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_8512, "Baked Potato", 4, 2, ShopCategory.FOOD);
        add(class_1802.field_8635, "Poisonous Potato", 0, 2, ShopCategory.FOOD);
        add(class_1802.field_8186, "Beetroot", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_8741, "Pumpkin Pie", 8, 4, ShopCategory.FOOD);
        add(class_1802.field_17518, "Pumpkin", 4, 2, ShopCategory.FOOD);
        add(class_1802.field_8497, "Melon Slice", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_16998, "Sweet Berries", 3, 1, ShopCategory.FOOD);
        add(class_1802.field_28659, "Glow Berries", 5, 2, ShopCategory.FOOD);
        add(class_1802.field_8551, "Dried Kelp", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_17532, "Kelp", 1, 0.10, ShopCategory.FOOD);
        add(class_1802.field_8479, "Sugar", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_17531, "Sugar Cane", 1, 0.10, ShopCategory.FOOD);
        add(class_1802.field_8116, "Cocoa Beans", 3, 2, ShopCategory.FOOD);
        add(class_1802.field_8861, "Wheat", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_8317, "Wheat Seeds", 1, 0.10, ShopCategory.FOOD);
        add(class_1802.field_8309, "Beetroot Seeds", 1, 0.10, ShopCategory.FOOD);
        add(class_1802.field_46249, "Pumpkin Seeds", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_46250, "Melon Seeds", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_8046, "Raw Beef", 4, 2, ShopCategory.FOOD);
        add(class_1802.field_8176, "Steak", 8, 4, ShopCategory.FOOD);
        add(class_1802.field_8389, "Raw Porkchop", 3, 2, ShopCategory.FOOD);
        add(class_1802.field_8261, "Pork Chop", 7, 3, ShopCategory.FOOD);
        add(class_1802.field_8726, "Raw Chicken", 3, 1, ShopCategory.FOOD);
        add(class_1802.field_8544, "Cooked Chicken", 6, 3, ShopCategory.FOOD);
        add(class_1802.field_8748, "Raw Mutton", 3, 2, ShopCategory.FOOD);
        add(class_1802.field_8347, "Cooked Mutton", 6, 3, ShopCategory.FOOD);
        add(class_1802.field_8504, "Raw Rabbit", 3, 2, ShopCategory.FOOD);
        add(class_1802.field_8752, "Cooked Rabbit", 6, 3, ShopCategory.FOOD);
        add(class_1802.field_8429, "Raw Cod", 2, 1, ShopCategory.FOOD);
        add(class_1802.field_8373, "Cooked Cod", 5, 2, ShopCategory.FOOD);
        add(class_1802.field_8209, "Raw Salmon", 3, 1, ShopCategory.FOOD);
        add(class_1802.field_8509, "Cooked Salmon", 6, 3, ShopCategory.FOOD);
        add(class_1802.field_8846, "Tropical Fish", 5, 2, ShopCategory.FOOD);
        // A base sell of 0 stays 0.0 after any trend or sale, because both only multiply it.
        add(class_1802.field_8323, "Pufferfish", 8, 0, ShopCategory.FOOD);
        add(class_1802.field_8208, "Mushroom Stew", 10, 5, ShopCategory.FOOD);
        add(class_1802.field_8308, "Rabbit Stew", 12, 6, ShopCategory.FOOD);
        add(class_1802.field_8515, "Beetroot Soup", 10, 5, ShopCategory.FOOD);
        add(class_1802.field_8766, "Suspicious Stew", 15, 5, ShopCategory.FOOD);
        add(class_1802.field_20417, "Honey Bottle", 8, 4, ShopCategory.FOOD);
        add(class_1802.field_20414, "Honeycomb", 5, 3, ShopCategory.FOOD);
        add(class_1802.field_17534, "Cake", 20, 10, ShopCategory.FOOD);
        add(class_1802.field_8423, "Cookie", 3, 1, ShopCategory.FOOD);
        add(class_1802.field_8790, "Nether Wart", 5, 3, ShopCategory.FOOD);
        add(class_1802.field_17516, "Brown Mushroom", 4, 2, ShopCategory.FOOD);
        add(class_1802.field_17517, "Red Mushroom", 4, 2, ShopCategory.FOOD);

        // TOOLS
        add(class_1802.field_8647, "Wood Pickaxe", 15, 5, ShopCategory.TOOLS);
        add(class_1802.field_8387, "Stone Pickaxe", 25, 8, ShopCategory.TOOLS);
        add(class_1802.field_8403, "Iron Pickaxe", 70, 40, ShopCategory.TOOLS);
        add(class_1802.field_8335, "Gold Pickaxe", 55, 25, ShopCategory.TOOLS);
        add(class_1802.field_8377, "Diamond Pickaxe", 280, 160, ShopCategory.TOOLS);
        add(class_1802.field_22024, "Netherite Pickaxe", 700, 450, ShopCategory.TOOLS);
        add(class_1802.field_8406, "Wood Axe", 15, 5, ShopCategory.TOOLS);
        add(class_1802.field_8062, "Stone Axe", 25, 8, ShopCategory.TOOLS);
        add(class_1802.field_8475, "Iron Axe", 70, 40, ShopCategory.TOOLS);
        add(class_1802.field_8825, "Gold Axe", 55, 25, ShopCategory.TOOLS);
        add(class_1802.field_8556, "Diamond Axe", 280, 160, ShopCategory.TOOLS);
        add(class_1802.field_22025, "Netherite Axe", 700, 450, ShopCategory.TOOLS);
        add(class_1802.field_8876, "Wood Shovel", 12, 4, ShopCategory.TOOLS);
        add(class_1802.field_8776, "Stone Shovel", 20, 6, ShopCategory.TOOLS);
        add(class_1802.field_8699, "Iron Shovel", 60, 30, ShopCategory.TOOLS);
        add(class_1802.field_8322, "Gold Shovel", 45, 20, ShopCategory.TOOLS);
        add(class_1802.field_8250, "Diamond Shovel", 250, 140, ShopCategory.TOOLS);
        add(class_1802.field_22023, "Netherite Shovel", 650, 400, ShopCategory.TOOLS);
        add(class_1802.field_8167, "Wood Hoe", 10, 3, ShopCategory.TOOLS);
        add(class_1802.field_8431, "Stone Hoe", 18, 5, ShopCategory.TOOLS);
        add(class_1802.field_8609, "Iron Hoe", 55, 25, ShopCategory.TOOLS);
        add(class_1802.field_8303, "Gold Hoe", 40, 18, ShopCategory.TOOLS);
        add(class_1802.field_8527, "Diamond Hoe", 220, 120, ShopCategory.TOOLS);
        add(class_1802.field_22026, "Netherite Hoe", 550, 350, ShopCategory.TOOLS);
        add(class_1802.field_8091, "Wood Sword", 18, 6, ShopCategory.TOOLS);
        add(class_1802.field_8528, "Stone Sword", 28, 10, ShopCategory.TOOLS);
        add(class_1802.field_8371, "Iron Sword", 75, 45, ShopCategory.TOOLS);
        add(class_1802.field_8845, "Gold Sword", 60, 28, ShopCategory.TOOLS);
        add(class_1802.field_8802, "Diamond Sword", 300, 175, ShopCategory.TOOLS);
        add(class_1802.field_22022, "Netherite Sword", 750, 480, ShopCategory.TOOLS);
        add(class_1802.field_8102, "Bow", 40, 20, ShopCategory.TOOLS);
        add(class_1802.field_8399, "Crossbow", 60, 30, ShopCategory.TOOLS);
        add(class_1802.field_8107, "Arrow", 2, 1, ShopCategory.TOOLS);
        add(class_1802.field_8236, "Spectral Arrow", 5, 2, ShopCategory.TOOLS);
        add(class_1802.field_8087, "Tipped Arrow", 8, 0, ShopCategory.TOOLS);
        // Buy 0 with sell 300: the trend and sale factors still apply to the 300. On a hot day
        // with no sale, the active sell is 300 * 1.25 = 375.0.
        add(class_1802.field_8547, "Trident", 0, 300, ShopCategory.TOOLS);
        add(class_1802.field_8267, "Leather Helmet", 25, 12, ShopCategory.TOOLS);
        add(class_1802.field_8577, "Leather Chestplate", 40, 18, ShopCategory.TOOLS);
        add(class_1802.field_8570, "Leather Leggings", 35, 15, ShopCategory.TOOLS);
        add(class_1802.field_8370, "Leather Boots", 22, 10, ShopCategory.TOOLS);
        add(class_1802.field_8283, "Chainmail Helmet", 50, 25, ShopCategory.TOOLS);
        add(class_1802.field_8873, "Chainmail Chest", 80, 40, ShopCategory.TOOLS);
        add(class_1802.field_8218, "Chainmail Legs", 70, 35, ShopCategory.TOOLS);
        add(class_1802.field_8313, "Chainmail Boots", 45, 22, ShopCategory.TOOLS);
        add(class_1802.field_8743, "Iron Helmet", 80, 45, ShopCategory.TOOLS);
        add(class_1802.field_8523, "Iron Chestplate", 130, 72, ShopCategory.TOOLS);
        add(class_1802.field_8396, "Iron Leggings", 110, 60, ShopCategory.TOOLS);
        add(class_1802.field_8660, "Iron Boots", 65, 35, ShopCategory.TOOLS);
        add(class_1802.field_8862, "Gold Helmet", 60, 30, ShopCategory.TOOLS);
        add(class_1802.field_8678, "Gold Chestplate", 100, 50, ShopCategory.TOOLS);
        add(class_1802.field_8416, "Gold Leggings", 85, 42, ShopCategory.TOOLS);
        add(class_1802.field_8753, "Gold Boots", 50, 25, ShopCategory.TOOLS);
        add(class_1802.field_8805, "Diamond Helmet", 300, 170, ShopCategory.TOOLS);
        add(class_1802.field_8058, "Diamond Chestplate", 480, 270, ShopCategory.TOOLS);
        add(class_1802.field_8348, "Diamond Leggings", 420, 235, ShopCategory.TOOLS);
        add(class_1802.field_8285, "Diamond Boots", 260, 145, ShopCategory.TOOLS);
        add(class_1802.field_22027, "Netherite Helmet", 800, 500, ShopCategory.TOOLS);
        add(class_1802.field_22028, "Netherite Chest", 1280, 800, ShopCategory.TOOLS);
        add(class_1802.field_22029, "Netherite Legs", 1120, 700, ShopCategory.TOOLS);
        add(class_1802.field_22030, "Netherite Boots", 700, 440, ShopCategory.TOOLS);
        add(class_1802.field_8090, "Turtle Helmet", 80, 50, ShopCategory.TOOLS);
        add(class_1802.field_47831, "Wolf Armor", 100, 60, ShopCategory.TOOLS);
        add(class_1802.field_8255, "Shield", 50, 25, ShopCategory.TOOLS);
        add(class_1802.field_8833, "Elytra", 1500, 800, ShopCategory.TOOLS);
        add(class_1802.field_8868, "Shears", 20, 10, ShopCategory.TOOLS);
        add(class_1802.field_8884, "Flint & Steel", 15, 8, ShopCategory.TOOLS);
        add(class_1802.field_8378, "Fishing Rod", 15, 8, ShopCategory.TOOLS);
        add(class_1802.field_8184, "Carrot on Stick", 12, 6, ShopCategory.TOOLS);
        add(class_1802.field_23254, "Warped Stick", 15, 8, ShopCategory.TOOLS);

        // NETHER
        add(class_1802.field_8328, "Netherrack", 1, 0.10, ShopCategory.NETHER);
        add(class_1802.field_8067, "Soul Sand", 3, 1, ShopCategory.NETHER);
        add(class_1802.field_21999, "Soul Soil", 3, 1, ShopCategory.NETHER);
        add(class_1802.field_8354, "Magma Block", 8, 4, ShopCategory.NETHER);
        add(class_1802.field_22000, "Basalt", 3, 1, ShopCategory.NETHER);
        add(class_1802.field_23069, "Polished Basalt", 4, 2, ShopCategory.NETHER);
        add(class_1802.field_29024, "Smooth Basalt", 4, 2, ShopCategory.NETHER);
        add(class_1802.field_23843, "Blackstone", 3, 1, ShopCategory.NETHER);
        add(class_1802.field_23848, "Polished Blackstone", 4, 2, ShopCategory.NETHER);
        add(class_1802.field_23847, "Gilded Blackstone", 15, 8, ShopCategory.NETHER);
        add(class_1802.field_22421, "Crying Obsidian", 20, 10, ShopCategory.NETHER);
        add(class_1802.field_8729, "Nether Brick", 3, 1, ShopCategory.NETHER);
        add(class_1802.field_20398, "Nether Bricks", 5, 2, ShopCategory.NETHER);
        add(class_1802.field_20410, "Red Nether Bricks", 6, 3, ShopCategory.NETHER);
        add(class_1802.field_8182, "Nether Wart Block", 5, 2, ShopCategory.NETHER);
        add(class_1802.field_22008, "Warped Wart Block", 5, 2, ShopCategory.NETHER);
        add(class_1802.field_22017, "Shroomlight", 15, 8, ShopCategory.NETHER);
        add(class_1802.field_8801, "Glowstone", 12, 6, ShopCategory.NETHER);
        add(class_1802.field_8601, "Glowstone Dust", 4, 2, ShopCategory.NETHER);
        add(class_1802.field_20399, "End Stone", 8, 4, ShopCategory.NETHER);
        add(class_1802.field_20400, "End Stone Bricks", 10, 5, ShopCategory.NETHER);
        add(class_1802.field_20393, "Purpur Block", 8, 4, ShopCategory.NETHER);
        add(class_1802.field_8490, "Purpur Pillar", 8, 4, ShopCategory.NETHER);
        add(class_1802.field_8233, "Chorus Fruit", 10, 5, ShopCategory.NETHER);
        add(class_1802.field_8882, "Popped Chorus Fruit", 12, 6, ShopCategory.NETHER);

        add(class_1802.field_8894, "Blaze Rod", 18, 12, ShopCategory.NETHER);
        add(class_1802.field_8183, "Blaze Powder", 10, 6, ShopCategory.NETHER);
        add(class_1802.field_8070, "Ghast Tear", 30, 22, ShopCategory.NETHER);
        add(class_1802.field_8135, "Magma Cream", 12, 7, ShopCategory.NETHER);
        add(class_1802.field_8634, "Ender Pearl", 15, 10, ShopCategory.NETHER);
        add(class_1802.field_8449, "Eye of Ender", 25, 15, ShopCategory.NETHER);
        add(class_1802.field_8815, "Shulker Shell", 100, 70, ShopCategory.NETHER);
        add(class_1802.field_8613, "Dragon's Breath", 0, 50, ShopCategory.NETHER);
        add(class_1802.field_8137, "Nether Star", 1500, 500, ShopCategory.NETHER);
        add(class_1802.field_8288, "Totem of Undying", 1000, 300, ShopCategory.NETHER);

        // MISC
        add(class_1802.field_8276, "String", 3, 2, ShopCategory.MISC);
        add(class_1802.field_8745, "Leather", 5, 3, ShopCategory.MISC);
        add(class_1802.field_8153, "Feather", 3, 2, ShopCategory.MISC);
        add(class_1802.field_8145, "Flint", 2, 1, ShopCategory.MISC);
        add(class_1802.field_8606, "Bone", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8324, "Bone Meal", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8054, "Gunpowder", 8, 5, ShopCategory.MISC);
        add(class_1802.field_8777, "Slime Ball", 8, 5, ShopCategory.MISC);
        add(class_1802.field_8680, "Spider Eye", 5, 2, ShopCategory.MISC);
        add(class_1802.field_8711, "Fermented Spider Eye", 10, 5, ShopCategory.MISC);
        // On a hot day with no sale, the sell side gives 1 * 1.25 = 1.25, while the buy side stays
        // 0.0.
        add(class_1802.field_8511, "Rotten Flesh", 0, 1, ShopCategory.MISC);
        add(class_1802.field_8794, "Ink Sac", 4, 2, ShopCategory.MISC);
        add(class_1802.field_28410, "Glow Ink Sac", 8, 4, ShopCategory.MISC);
        add(class_1802.field_8161, "Turtle Scute", 8, 4, ShopCategory.MISC);
        add(class_1802.field_8614, "Phantom Membrane", 10, 6, ShopCategory.MISC);
        add(class_1802.field_8245, "Rabbit Hide", 3, 2, ShopCategory.MISC);
        add(class_1802.field_8073, "Rabbit's Foot", 15, 8, ShopCategory.MISC);
        add(class_1802.field_47830, "Armadillo Scute", 15, 8, ShopCategory.MISC);

        add(class_1802.field_8446, "White Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8492, "Orange Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8669, "Magenta Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8273, "Light Blue Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8192, "Yellow Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8131, "Lime Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8330, "Pink Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8298, "Gray Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8851, "Light Gray Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8632, "Cyan Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8296, "Purple Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8345, "Blue Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8099, "Brown Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8408, "Green Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8264, "Red Dye", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8226, "Black Dye", 3, 1, ShopCategory.MISC);

        add(class_1802.field_8529, "Book", 8, 4, ShopCategory.MISC);
        add(class_1802.field_8407, "Paper", 2, 1, ShopCategory.MISC);
        add(class_1802.field_8674, "Writable Book", 12, 5, ShopCategory.MISC);
        add(class_1802.field_8598, "Enchanted Book", 0, 30, ShopCategory.MISC);
        add(class_1802.field_8251, "Compass", 15, 8, ShopCategory.MISC);
        add(class_1802.field_38747, "Recovery Compass", 50, 25, ShopCategory.MISC);
        add(class_1802.field_8557, "Clock", 20, 10, ShopCategory.MISC);
        add(class_1802.field_8204, "Filled Map", 20, 8, ShopCategory.MISC);
        add(class_1802.field_8448, "Name Tag", 50, 0, ShopCategory.MISC);
        add(class_1802.field_8175, "Saddle", 80, 0, ShopCategory.MISC);
        add(class_1802.field_8719, "Lead", 10, 5, ShopCategory.MISC);
        add(class_1802.field_8578, "Iron Horse Armor", 60, 30, ShopCategory.MISC);
        add(class_1802.field_8560, "Gold Horse Armor", 70, 35, ShopCategory.MISC);
        add(class_1802.field_8807, "Diamond Horse Armor", 150, 80, ShopCategory.MISC);
        add(class_1802.field_8287, "XP Bottle", 20, 12, ShopCategory.MISC);
        add(class_1802.field_8626, "TNT", 30, 15, ShopCategory.MISC);
        add(class_1802.field_8550, "Bucket", 15, 8, ShopCategory.MISC);

        add(class_1802.field_8619, "Repeater", 10, 5, ShopCategory.MISC);
        add(class_1802.field_8857, "Comparator", 15, 8, ShopCategory.MISC);
        add(class_1802.field_8249, "Piston", 20, 10, ShopCategory.MISC);
        add(class_1802.field_8105, "Sticky Piston", 25, 12, ShopCategory.MISC);
        add(class_1802.field_8537, "Observer", 20, 10, ShopCategory.MISC);
        add(class_1802.field_8239, "Hopper", 50, 30, ShopCategory.MISC);
        add(class_1802.field_8878, "Dropper", 15, 8, ShopCategory.MISC);
        add(class_1802.field_8357, "Dispenser", 30, 15, ShopCategory.MISC);
        add(class_1802.field_8865, "Lever", 5, 2, ShopCategory.MISC);
        add(class_1802.field_8781, "Stone Button", 3, 1, ShopCategory.MISC);
        add(class_1802.field_8129, "Rail", 8, 4, ShopCategory.MISC);
        add(class_1802.field_8848, "Powered Rail", 30, 18, ShopCategory.MISC);
        add(class_1802.field_8211, "Detector Rail", 20, 10, ShopCategory.MISC);
        add(class_1802.field_8655, "Activator Rail", 15, 8, ShopCategory.MISC);
        add(class_1802.field_8566, "Daylight Detector", 20, 12, ShopCategory.MISC);
        add(class_1802.field_8366, "Tripwire Hook", 5, 2, ShopCategory.MISC);
        add(class_1802.field_22420, "Target", 15, 8, ShopCategory.MISC);

        add(class_1802.field_8465, "Crafting Table", 5, 2, ShopCategory.MISC);
        add(class_1802.field_8732, "Furnace", 8, 3, ShopCategory.MISC);
        add(class_1802.field_16306, "Blast Furnace", 25, 12, ShopCategory.MISC);
        add(class_1802.field_16309, "Smoker", 25, 12, ShopCategory.MISC);
        add(class_1802.field_8782, "Anvil", 80, 40, ShopCategory.MISC);
        add(class_1802.field_8106, "Chest", 8, 4, ShopCategory.MISC);
        add(class_1802.field_16307, "Barrel", 8, 4, ShopCategory.MISC);
        add(class_1802.field_8466, "Ender Chest", 100, 60, ShopCategory.MISC);
        add(class_1802.field_8545, "Shulker Box", 120, 80, ShopCategory.MISC);
        add(class_1802.field_8668, "Beacon", 2000, 1000, ShopCategory.MISC);

        add(class_1802.field_49821, "Breeze Rod", 30, 20, ShopCategory.MISC);
        add(class_1802.field_49098, "Wind Charge", 10, 5, ShopCategory.MISC);
        add(class_1802.field_47315, "Trial Key", 50, 25, ShopCategory.MISC);
        // Registry items not listed above are appended after this point. Any later hand entry must
        // go above the registerAllRemainingItems call to be seen by its existing-item check;
        // otherwise the item would also appear with derived prices.
        add(class_1802.field_50140, "Ominous Bottle", 20, 10, ShopCategory.MISC);

        // Register every remaining item from the item registry
        registerAllRemainingItems();
    }

    /**
     * Runs once from the static block and must follow every hand-written add: it snapshots the
     * items already in ALL and skips them. For each other registry item, in iteration order, it
     * drops one constant and a set of technical ids and assigns a category. It then derives buy
     * and sell prices and takes the display name from the item itself. Whatever the registry holds
     * at class-initialization time is what gets listed.
     */
    private static void registerAllRemainingItems() {
        // A set built once gives constant-time membership checks in the loop. It does not remove
        // duplicates within the hand list itself.
        Set<class_1792> existing = ALL.stream().map(ShopEntry::item).collect(Collectors.toSet());
        for (class_1792 item : class_7923.field_41178) {
            if (existing.contains(item)) continue;
            // One specific item constant is excluded by identity, before any id lookup.
            if (item == class_1802.field_8162) continue;

            // The full id string, including its namespace prefix, drives the skip list and the
            // category checks. The price helpers look the id up again and compare a separate
            // string from it against bare names such as dragon_egg.
            class_2960 id = class_7923.field_41178.method_10221(item);
            // light is matched with equals rather than startsWith, because a prefix test on
            // minecraft:light would also drop every id that merely begins with those letters, such
            // as light_blue ones. The _spawn_egg test is a suffix match and so drops every id
            // ending that way.
            String idStr = id.toString();

            // Skip debug and technical items
            if (idStr.startsWith("minecraft:debug_stick") ||
                idStr.startsWith("minecraft:barrier") ||
                idStr.equals("minecraft:light") ||
                idStr.startsWith("minecraft:jigsaw") ||
                idStr.startsWith("minecraft:structure_block") ||
                idStr.startsWith("minecraft:command_block") ||
                idStr.startsWith("minecraft:structure_void") ||
                idStr.startsWith("minecraft:reinforced_deepslate") ||
                idStr.endsWith("_spawn_egg")) {
                continue;
            }

            // determineCategory falls through to MISC rather than returning null, so the null
            // check guards that method's contract.
            ShopCategory cat = determineCategory(item, idStr);
            if (cat == null) continue;

            // Sell is derived from buy, so this order is required. An unlisted item falling to
            // MISC gets buy 5.0 and sell 2.5.
            double buyPrice = getPresetBuyPrice(item, cat);
            double sellPrice = getPresetSellPrice(buyPrice, item);

            String displayName = item.method_63680().getString();
            // The name comes from the item's own name text, unlike the shortened labels written by
            // hand above, such as Enc. Golden Apple.
            add(item, displayName, buyPrice, sellPrice, cat);
        }
    }

    /**
     * Tests run in a fixed order and the first match wins, so an id matching several groups lands
     * in the earliest one. FOOD is decided by a component check on the item and TOOLS by the
     * runtime class's simple name. NETHER and ORES are decided by substrings of the full
     * namespaced id, BLOCKS by an instanceof check, and everything else is MISC.
     */
    private static ShopCategory determineCategory(class_1792 item, String idStr) {
        // Check FOOD
        if (item.method_57347().method_57832(class_9334.field_50075)) {
            return ShopCategory.FOOD;
        }

        // Check TOOLS
        String clsName = item.getClass().getSimpleName();
        if (clsName.endsWith("SwordItem") ||
            clsName.endsWith("PickaxeItem") ||
            clsName.endsWith("AxeItem") ||
            clsName.endsWith("ShovelItem") ||
            clsName.endsWith("HoeItem") ||
            clsName.endsWith("ArmorItem") ||
            clsName.endsWith("BowItem") ||
            clsName.endsWith("CrossbowItem") ||
            clsName.endsWith("TridentItem") ||
            clsName.endsWith("ShieldItem") ||
            clsName.endsWith("ShearsItem") ||
            clsName.endsWith("FishingRodItem") ||
            clsName.endsWith("BrushItem") ||
            clsName.endsWith("SpyglassItem") ||
            clsName.endsWith("MaceItem")) {
            return ShopCategory.TOOLS;
        }

        // Check NETHER
        if (idStr.contains("nether") ||
            idStr.contains("quartz") ||
            idStr.contains("basalt") ||
            idStr.contains("blackstone") ||
            idStr.contains("soul_") ||
            idStr.contains("crimson") ||
            idStr.contains("warped") ||
            idStr.contains("magma") ||
            idStr.contains("glowstone") ||
            idStr.contains("end_") ||
            idStr.contains("purpur") ||
            idStr.contains("chorus") ||
            idStr.contains("shulker") ||
            idStr.contains("dragon") ||
            idStr.contains("elytra")) {
            // NETHER is checked before ORES, so an id holding both kinds of word is filed here.
            // For example, minecraft:nether_gold_ore contains both nether and ore. The same holds
            // for every quartz id, and end_ matches anywhere in the string, as in
            // minecraft:end_rod.
            return ShopCategory.NETHER;
        }

        // Check ORES
        if (idStr.contains("ore") ||
            idStr.contains("ingot") ||
            idStr.contains("gem") ||
            idStr.contains("nugget") ||
            idStr.contains("raw_") ||
            (idStr.contains("block") && (
                idStr.contains("iron") || idStr.contains("gold") ||
                idStr.contains("copper") || idStr.contains("diamond") ||
                idStr.contains("emerald") || idStr.contains("lapis") ||
                idStr.contains("netherite") || idStr.contains("redstone")
            ))) {
            // Plain contains checks also match inside longer words: minecraft:heavy_core contains
            // ore and so is filed here. The block branch needs both block and a listed metal word,
            // so a coal block id skips ORES and goes on to the later checks.
            return ShopCategory.ORES;
        }

        // Check BLOCKS
        if (item instanceof class_1747) {
            return ShopCategory.BLOCKS;
        }

        return ShopCategory.MISC;
    }

    /**
     * Derives a base buy price from the id string in a fixed priority order: exact special cases,
     * then suffix families, then material words inside the block branch, and finally a flat price
     * per category. The first match returns, so the order decides overlaps.
     */
    private static double getPresetBuyPrice(class_1792 item, ShopCategory cat) {
        // Shulker box ids are tested first, so every variant whose id contains shulker_box gets
        // 120.0, whatever color word it carries.
        String idStr = class_7923.field_41178.method_10221(item).method_12832();

        // Premium / Mid-Game
        if (idStr.contains("shulker_box")) return 120.0;
        if (idStr.contains("leaf_litter")) return 0.50; // Extra cheap

        // Materials & General Content Prices
        if (idStr.equals("dragon_egg")) return 10000.0;
        // These are exact matches, so only those precise ids take these prices. The contains
        // checks below on music_disc and smithing_template cover every id holding those words.
        if (idStr.equals("dragon_head")) return 2000.0;
        if (idStr.equals("heart_of_the_sea")) return 1000.0;
        if (idStr.equals("conduit")) return 1500.0;
        if (idStr.equals("heavy_core")) return 5000.0;
        if (idStr.equals("nautilus_shell")) return 100.0;
        if (idStr.equals("wither_skeleton_skull")) return 500.0;
        if (idStr.equals("ominous_trial_key")) return 150.0;
        if (idStr.contains("music_disc")) return 500.0;
        if (idStr.contains("smithing_template")) return 500.0;

        // General Categories
        if (idStr.endsWith("_bed")) return 15.0;
        if (idStr.endsWith("_wool")) return 4.0;
        if (idStr.endsWith("_carpet")) return 2.0;
        // Inside this branch the material words are scanned in order, and the first contained word
        // wins. An id holding both gold and iron would price as gold at 180.0, and raw_iron_block
        // prices as iron at 100.0 and sells at 50.0.
        if (idStr.endsWith("_block") || 
            idStr.equals("melon") || 
            idStr.equals("glowstone") || 
            idStr.equals("clay") || 
            idStr.equals("hay_block")) {
            if (idStr.contains("netherite")) return 2500.0;
            if (idStr.contains("diamond")) return 600.0;
            if (idStr.contains("emerald")) return 350.0;
            if (idStr.contains("gold")) return 180.0;
            if (idStr.contains("iron")) return 100.0;
            if (idStr.contains("copper")) return 50.0;
            if (idStr.contains("lapis")) return 60.0;
            if (idStr.contains("redstone")) return 50.0;
            if (idStr.contains("coal")) return 40.0;
            if (idStr.contains("slime")) return 80.0;
            if (idStr.contains("honey")) return 80.0;
            if (idStr.contains("bone")) return 30.0;
            if (idStr.contains("quartz")) return 40.0;
            if (idStr.contains("amethyst")) return 60.0;
            // These equality checks are reached only by the names let into the branch by equality
            // above, since none of them contains an earlier material word.
            if (idStr.equals("melon")) return 40.0;
            if (idStr.equals("glowstone")) return 50.0;
            if (idStr.equals("clay")) return 20.0;
            if (idStr.equals("hay_block")) return 20.0;
            // Any other id ending in _block with no listed material word gets 20.0 buy and, by the
            // halving rule, 10.0 sell.
            return 20.0; // Standard blocks
        }

        // Category fallbacks apply only when no id rule above matched. With sell at half, an ORES
        // item buys at 15.0 and sells at 7.5, while a BLOCKS item buys at 2.0 and sells at 1.0.
        if (cat == ShopCategory.ORES) return 15.0;
        if (cat == ShopCategory.TOOLS) return 30.0;
        if (cat == ShopCategory.FOOD) return 5.0;
        if (cat == ShopCategory.NETHER) return 20.0;
        if (cat == ShopCategory.BLOCKS) return 2.0;
        
        return 5.0; // Standard MISC item
    }

    /**
     * Returns a sell price derived from the buy price: two fixed id cases, otherwise half the buy
     * price rounded to cents, and 0.0 when buy is 1.0 or less. For example, buy 15.0 gives 7.5,
     * buy 2.0 gives 1.0, and both buy 1.0 and buy 0.5 give 0.0.
     */
    private static double getPresetSellPrice(double buyPrice, class_1792 item) {
        String idStr = class_7923.field_41178.method_10221(item).method_12832();
        if (idStr.contains("leaf_litter")) return 0.0;
        // Shulker boxes keep the pair 120/80 instead of the 120/60 the halving rule would give.
        if (idStr.contains("shulker_box")) return 80.0;
        // Math.round on the value times 100 rounds half up to the nearest cent. For example, buy
        // 20.25 halves to 10.125, which becomes 1012.5, rounds to 1013, and gives 10.13.
        return buyPrice > 1.0 ? Math.round((buyPrice / 2.0) * 100.0) / 100.0 : 0.0;
    }

    /**
     * Only appends, with no duplicate or range check. Entries are never removed here, which keeps
     * every earlier index valid.
     */
    private static void add(class_1792 item, String name, double buy, double sell, ShopCategory cat) {
        ALL.add(new ShopEntry(item, name, buy, sell, cat));
    }

    /**
     * Returns the backing list itself, not a copy. A caller that adds, removes or reorders entries
     * shifts the indices that sales and trends refer to.
     */
    public static List<ShopEntry> getAll() {
        return ALL;
    }

    /**
     * Builds a new list on each call, holding the matching entries in registration order; a
     * category with no entries yields an empty list. Positions in this filtered list differ from
     * positions in ALL, and only the latter are what sales and trends use.
     */
    public static List<ShopEntry> getByCategory(ShopCategory cat) {
        return ALL.stream().filter(e -> e.category() == cat).collect(Collectors.toList());
    }

    /**
     * One day's markdown. itemIndex is a position in a list of the size passed to getSalesForDay
     * as totalItems, which getDiscountPercentage sets to ALL.size().
     */
    public static class Sale {
        /**
         * No bounds check is made here; the index only means something for the list size it was
         * drawn against.
         */
        public final int itemIndex;
        public final double discount; // e.g. 0.15 for 15% off
        public final boolean isCrazy; // true if it's a high-value markdown (70%-90%)

        public Sale(int itemIndex, double discount, boolean isCrazy) {
            this.itemIndex = itemIndex;
            this.discount = discount;
            this.isCrazy = isCrazy;
        }
    }

    /**
     * The same day and totalItems always give the same three sales, since every choice comes from
     * a Random seeded only by day. A day of 0 or less, or a totalItems of 0 or less, gives an
     * empty list. Adding, removing or reordering any draw changes the results for every day.
     */
    public static List<Sale> getSalesForDay(long day, int totalItems) {
        List<Sale> sales = new ArrayList<>();
        if (totalItems <= 0 || day <= 0) return sales;

        // java.util.Random yields the same sequence for the same seed. The product wraps on
        // overflow for very large days but still gives one fixed seed per day.
        Random rand = new Random(day * 54321L);
        Set<Integer> chosen = new HashSet<>();

        // Choose 3 random items to have specials each day
        for (int i = 0; i < 3; i++) {
            // nextInt(totalItems) returns 0 to totalItems - 1, so every drawn index is valid for a
            // list of that size.
            int idx = rand.nextInt(totalItems);
            // Avoid duplicate indices, giving up after 20 attempts
            int attempts = 0;
            // After 20 retries a repeated index is kept, so the list can name one item twice. With
            // totalItems below 3 a repeat is certain; for example, totalItems 1 gives three sales
            // on index 0.
            while (chosen.contains(idx) && attempts < 20) {
                idx = rand.nextInt(totalItems);
                attempts++;
            }
            chosen.add(idx);

            // Chance for a crazy 70%-90% markdown
            double roll = rand.nextDouble();
            // A roll of 0.25 with nextInt(3) returning 2 gives 0.30 + 0.20 = 0.50. Sums of this
            // kind may not be exact in double, and the rounding to cents in the active prices
            // absorbs that.
            double discount;
            boolean isCrazy = false;
            if (roll < 0.10) {
                // 10% chance for crazy 70%, 80%, or 90% discount
                discount = 0.70 + (rand.nextInt(3) * 0.10);
                isCrazy = true;
            } else if (roll < 0.40) {
                // 30% chance for major 30% to 50% discount
                discount = 0.30 + (rand.nextInt(3) * 0.10);
            } else {
                // Regular 10% to 20% discount
                discount = 0.10 + (rand.nextInt(2) * 0.10);
            }

            sales.add(new Sale(idx, discount, isCrazy));
        }

        return sales;
    }

    /**
     * A linear indexOf finds the entry's position by equals, then that day's sales are regenerated
     * over ALL. An entry not in ALL, or a day with no sale on it, gives 0.0. Both steps are redone
     * on every call, and the result for a given day never changes.
     */
    public static double getDiscountPercentage(ShopEntry entry, long day) {
        int idx = ALL.indexOf(entry);
        if (idx < 0) return 0.0;

        // Passing ALL.size() ties sale indices to ALL. A different count would draw a different
        // sequence of indices for the same day.
        List<Sale> sales = getSalesForDay(day, ALL.size());
        for (Sale s : sales) {
            // If a repeated index slipped through, the first sale naming it wins.
            if (s.itemIndex == idx) return s.discount;
        }
        return 0.0;
    }

    /**
     * Three item indices for one day. getMultiplier checks hot, then moderate, then cold, and
     * getTrendsForDay keeps them distinct, so at most one can match.
     */
    public static class MarketTrends {
        public final int hotIndex; // +25% Buy/Sell
        public final int moderateIndex; // +15% Buy/Sell
        public final int coldIndex; // -20% Buy/Sell

        public MarketTrends(int hotIndex, int moderateIndex, int coldIndex) {
            this.hotIndex = hotIndex;
            this.moderateIndex = moderateIndex;
            this.coldIndex = coldIndex;
        }

        /**
         * Any other index gets 1.0, and so does every index when all three fields are -1.
         */
        public double getMultiplier(int index) {
            if (index == hotIndex) return 1.25;
            if (index == moderateIndex) return 1.15;
            if (index == coldIndex) return 0.80;
            return 1.0;
        }
    }

    /**
     * Seeded by day alone, so each day maps to one fixed set of three distinct indices. Unlike
     * sales there is no guard for day 0 or below; seed 0 still gives a valid set. The retry loops
     * run until they find a new index, so they rely on ALL holding at least three entries.
     */
    public static MarketTrends getTrendsForDay(long day) {
        // -1 never equals a real index, so every item then gets multiplier 1.0.
        if (ALL.isEmpty()) return new MarketTrends(-1, -1, -1);
        Random rand = new Random(day * 98765L);
        int hot = rand.nextInt(ALL.size());
        int moderate = rand.nextInt(ALL.size());
        // With n entries, each retry succeeds with probability (n - 1) / n, so the loop ends after
        // few draws on a large list.
        while (moderate == hot) {
            moderate = rand.nextInt(ALL.size());
        }
        int cold = rand.nextInt(ALL.size());
        while (cold == hot || cold == moderate) {
            cold = rand.nextInt(ALL.size());
        }
        return new MarketTrends(hot, moderate, cold);
    }

    /**
     * Builds text lines for the day's trends: a header, then one line for each trend index that
     * falls inside ALL. § codes are the game's text formatting codes. The percent labels must be
     * kept in step with MarketTrends.getMultiplier by hand.
     */
    public static List<String> getMarketReportLines(long day) {
        List<String> lines = new ArrayList<>();
        lines.add("§6§l=== Today's KPC Market Report ===");
        
        MarketTrends trends = getTrendsForDay(day);
        // The bounds checks skip the -1 indices returned for an empty catalogue, which leaves only
        // the header.
        if (trends.hotIndex >= 0 && trends.hotIndex < ALL.size()) {
            lines.add("§e§l[Trending] §a" + ALL.get(trends.hotIndex).displayName() + " §7value is rising! §6(+25% Buy/Sell)");
        }
        if (trends.moderateIndex >= 0 && trends.moderateIndex < ALL.size()) {
            lines.add("§e§l[Trending] §a" + ALL.get(trends.moderateIndex).displayName() + " §7is gaining popularity. §6(+15% Buy/Sell)");
        }
        if (trends.coldIndex >= 0 && trends.coldIndex < ALL.size()) {
            lines.add("§c§l[Falling] §4" + ALL.get(trends.coldIndex).displayName() + " §7market value is dropping. §c(-20% Buy/Sell)");
        }
        
        return lines;
    }

    /**
     * Returns the base buy price times the day's trend multiplier times one minus that day's sale
     * discount, rounded to cents. For example, base 60.0, a hot trend (1.25) and a 0.30 sale give
     * 60.0 * 1.25 = 75.0, then 75.0 * 0.70 = 52.5. An entry not in ALL gets multiplier 1.0 and no
     * discount, so it returns its base price rounded.
     */
    public static double getActiveBuyPrice(ShopEntry entry, long day) {
        int idx = ALL.indexOf(entry);
        double multiplier = 1.0;
        if (idx >= 0) {
            MarketTrends trends = getTrendsForDay(day);
            multiplier = trends.getMultiplier(idx);
        }
        double discount = getDiscountPercentage(entry, day);
        // Trends and sales come from separate seeds, so one item can both trend and be on sale,
        // and the factors multiply. A 0.90 sale on a cold item gives 0.80 * 0.10 = 0.08 of base.
        double price = entry.buyPrice() * multiplier * (1.0 - discount);
        // Round to 2 decimals
        return Math.round(price * 100.0) / 100.0;
    }

    /**
     * Uses the same formula on the sell side, so a sale lowers what the shop pays as well as what
     * it charges. For example, base sell 40.0 with a hot trend and a 0.30 sale gives 40.0 * 1.25 *
     * 0.70 = 35.0.
     */
    public static double getActiveSellPrice(ShopEntry entry, long day) {
        int idx = ALL.indexOf(entry);
        double multiplier = 1.0;
        if (idx >= 0) {
            MarketTrends trends = getTrendsForDay(day);
            multiplier = trends.getMultiplier(idx);
        }
        double discount = getDiscountPercentage(entry, day);
        // A base sell of 0.10 on a cold day with no sale gives 0.10 * 0.80 = 0.08, which rounding
        // keeps at 0.08.
        double price = entry.sellPrice() * multiplier * (1.0 - discount);
        // Round to 2 decimals
        return Math.round(price * 100.0) / 100.0;
    }
}
