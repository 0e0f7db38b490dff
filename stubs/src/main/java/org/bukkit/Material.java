// 服务器 API 替身: 材料及其数字 id, 只含 AIR、绿宝石、熔炉与默认配置用到的材料
package org.bukkit;

public enum Material {
    AIR(0), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), DIAMOND_ORE(56), FURNACE(61), BOW(261), IRON_SWORD(267),
    DIAMOND_SWORD(276), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
    EMERALD(388);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {//按数字 id 查找, 未知则为 null
        for (Material m : values())
            if (m.id == id)
                return m;
        return null;
    }
}
