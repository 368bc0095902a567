// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    public static AABB m_165882_(Vec3 center, double width, double height, double depth) {
        return new AABB(center.f_82479_ - width / 2, center.f_82480_ - height / 2, center.f_82481_ - depth / 2,
            center.f_82479_ + width / 2, center.f_82480_ + height / 2, center.f_82481_ + depth / 2);
    }

    public AABB m_82400_(double amount) {
        return new AABB(f_82288_ - amount, f_82289_ - amount, f_82290_ - amount,
            f_82291_ + amount, f_82292_ + amount, f_82293_ + amount);
    }

    public AABB m_82386_(double x, double y, double z) {
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB expandTowards(Vec3 motion) {
        return new AABB(Math.min(f_82288_, f_82288_ + motion.f_82479_), Math.min(f_82289_, f_82289_ + motion.f_82480_),
            Math.min(f_82290_, f_82290_ + motion.f_82481_), Math.max(f_82291_, f_82291_ + motion.f_82479_),
            Math.max(f_82292_, f_82292_ + motion.f_82480_), Math.max(f_82293_, f_82293_ + motion.f_82481_));
    }

    public boolean intersects(AABB other) {
        return f_82288_ < other.f_82291_ && f_82291_ > other.f_82288_ && f_82289_ < other.f_82292_
            && f_82292_ > other.f_82289_ && f_82290_ < other.f_82293_ && f_82293_ > other.f_82290_;
    }

    /**
     * Takes an axis index where Minecraft's min takes Direction.Axis, and any index other than 0
     * or 1 gives z.
     */
    public double min(int axis) {
        return axis == 0 ? f_82288_ : axis == 1 ? f_82289_ : f_82290_;
    }

    public double max(int axis) {
        return axis == 0 ? f_82291_ : axis == 1 ? f_82292_ : f_82293_;
    }
}
