// Stand-in for Room's runtime (android.arch.persistence.room:runtime), which no registry serves:
// an empty base class, so that modelclass.AppDatabase can extend it.
package android.arch.persistence.room;

public abstract class RoomDatabase {
}
