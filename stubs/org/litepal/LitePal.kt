// Stand-in for LitePal (org.litepal.guolindev:core), which Maven Central does not serve: a small ORM over SQLite.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import org.litepal.crud.LitePalSupport
import org.litepal.crud.callback.FindMultiCallback
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Each model class has a table named after the class, with an "id" primary key and one column per
 * field of a String, Int, Long, Boolean, Float or Double type. Tables are made, and missing columns
 * added, the first time a class is used. Values always travel as SQL parameters.
 */
object LitePal {
    private const val DB_NAME = "litepal.db"
    private var helper: SQLiteOpenHelper? = null
    private val readyTables = HashSet<Class<*>>()

    /**
     * LitePal reads the database name, version and mapped classes from assets/litepal.xml and
     * upgrades its tables when that version rises. This stub ignores that file and always opens
     * litepal.db at version 1, with empty create and upgrade steps.
     */
    fun initialize(context: Context) {
        synchronized(readyTables) { readyTables.clear() }
        helper = object : SQLiteOpenHelper(context.applicationContext, DB_NAME, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    fun <T> findAll(modelClass: Class<T>): List<T> = query(modelClass, null, emptyArray(), null)

    /** Finds on a worker thread and hands the rows to listen's callback on the main thread. */
    fun <T> findAllAsync(modelClass: Class<T>) = FindMultiExecutor { findAll(modelClass) }

    /** conditions[0] is the WHERE clause with ? placeholders; the rest are its values. */
    fun where(vararg conditions: String?) = ClusterQuery(conditions.firstOrNull(), conditions.drop(1).toTypedArray())

    class ClusterQuery internal constructor(private val clause: String?, private val args: Array<String?>) {
        fun <T> findFirst(modelClass: Class<T>): T? = query(modelClass, clause, args, "1").firstOrNull()
    }

    class FindMultiExecutor<T> internal constructor(private val find: () -> List<T>) {
        fun listen(callback: FindMultiCallback<T>) {
            val main = Handler(Looper.getMainLooper())
            Thread { val rows = find(); main.post { callback.onFinish(rows) } }.start()
        }
    }

    private fun db(): SQLiteDatabase =
        checkNotNull(helper) { "LitePal.initialize(context) first" }.writableDatabase

    private fun fields(modelClass: Class<*>): List<Field> =
        generateSequence(modelClass) { it.superclass }
            .takeWhile { it != LitePalSupport::class.java && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .filter { sqlType(it.type) != null }
            .onEach { it.isAccessible = true }
            .toList()

    /**
     * Only these six types, boxed or primitive, get columns. Fields of any other type, such as
     * Date or Short, are skipped and never stored or read here, whereas LitePal maps those to
     * columns as well.
     */
    private fun sqlType(type: Class<*>): String? = when (type) {
        String::class.java -> "TEXT"
        Int::class.javaPrimitiveType, Int::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaObjectType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> "INTEGER"
        Float::class.javaPrimitiveType, Float::class.javaObjectType, Double::class.javaPrimitiveType, Double::class.javaObjectType -> "REAL"
        else -> null
    }

    private fun table(modelClass: Class<*>): String {
        val name = "\"" + modelClass.simpleName + "\""
        synchronized(readyTables) {
            if (readyTables.add(modelClass)) {
                val db = db()
                db.execSQL("CREATE TABLE IF NOT EXISTS $name (id INTEGER PRIMARY KEY AUTOINCREMENT)")
                val columns = HashSet<String>()
                db.rawQuery("PRAGMA table_info($name)", null).use { c ->
                    while (c.moveToNext()) columns += c.getString(c.getColumnIndexOrThrow("name")).lowercase()
                }
                // Columns are only ever added, never dropped or retyped, so a field removed from
                // the model leaves its column behind. LitePal instead drops columns that no model
                // field maps to when the database version is upgraded.
                for (f in fields(modelClass)) {
                    if (f.name.lowercase() !in columns) db.execSQL("ALTER TABLE $name ADD COLUMN \"${f.name}\" ${sqlType(f.type)}")
                }
            }
        }
        return name
    }

    private fun <T> query(modelClass: Class<T>, clause: String?, args: Array<String?>, limit: String?): List<T> {
        val table = table(modelClass)
        val sql = "SELECT * FROM $table" + (clause?.let { " WHERE $it" } ?: "") + " ORDER BY id" + (limit?.let { " LIMIT $it" } ?: "")
        val fields = fields(modelClass)
        @Suppress("UNCHECKED_CAST")
        return db().rawQuery(sql, args as Array<String>).use { c ->
            val rows = ArrayList<T>()
            while (c.moveToNext()) {
                val model = modelClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
                (model as? LitePalSupport)?.baseObjId = c.getLong(c.getColumnIndexOrThrow("id"))
                for (f in fields) {
                    val i = c.getColumnIndex(f.name)
                    if (i >= 0 && !c.isNull(i)) f.set(model, read(c, i, f.type))
                }
                rows += model
            }
            rows
        }
    }

    private fun read(c: Cursor, i: Int, type: Class<*>): Any = when (sqlType(type)) {
        "TEXT" -> c.getString(i)
        "REAL" -> if (type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType) c.getFloat(i) else c.getDouble(i)
        else -> when (type) {
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> c.getInt(i) != 0
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> c.getLong(i)
            else -> c.getInt(i)
        }
    }

    internal fun store(model: LitePalSupport): Boolean {
        val table = table(model.javaClass)
        val values = ContentValues()
        for (f in fields(model.javaClass)) {
            val column = "\"" + f.name + "\""
            when (val v = f.get(model)) {
                null -> values.putNull(column)
                is String -> values.put(column, v)
                is Int -> values.put(column, v)
                is Long -> values.put(column, v)
                is Boolean -> values.put(column, if (v) 1 else 0)
                is Float -> values.put(column, v)
                is Double -> values.put(column, v)
            }
        }
        val db = db()
        if (model.baseObjId > 0 && db.update(table, values, "id = ?", arrayOf(model.baseObjId.toString())) > 0) return true
        val id = db.insert(table, null, values)
        if (id > 0) model.baseObjId = id
        return id > 0
    }

    internal fun storeAll(models: Collection<LitePalSupport>): Boolean {
        val db = db()
        db.beginTransaction()
        try {
            val all = models.all { store(it) }
            if (all) db.setTransactionSuccessful()
            return all
        } finally {
            db.endTransaction()
        }
    }

    internal fun remove(model: LitePalSupport): Int {
        if (model.baseObjId <= 0) return 0
        val deleted = db().delete(table(model.javaClass), "id = ?", arrayOf(model.baseObjId.toString()))
        model.baseObjId = 0
        return deleted
    }
}
