/*
 * Maps CnamModel objects onto a stored table with two string columns, id and cnam, and serves as
 * the proxy subclass whose accessors read and write a bound row. Static helpers bring data in
 * along three routes: copying unmanaged objects (copyOrUpdate, then update or copy), parsing JSON
 * (from an object or a stream), and bulk inserting through native Table calls that return row
 * keys. Each proxy gets its realm, row and column keys from the thread-local BaseRealm.s0 context
 * when i5 runs. So every helper that builds a proxy calls g on that context before new Q1_2() and
 * a after it. Column keys live in the nested b_2, resolved by name from the schema.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.cnam2.CnamModel;

/**
 * Subclass of CnamModel whose getters and setters go to the bound row instead of the inherited
 * fields, and whose static members hold the table-level logic for this type.
 */
public class Q1_2 extends CnamModel
  implements RealmObjectProxy, R1_2
{
  private static final String EMPTY = "";
  /**
   * Built once when the class loads and returned unchanged by every getSchemaInfo call.
   */
  private static final OsObjectSchemaInfo schemaInfo = createExpectedSchemaInfo();
  /**
   * Keys of the id and cnam columns, assigned in i5 from the thread-local context and read by
   * every accessor below.
   */
  private b_2 columnInfo;
  /**
   * Realm and row this proxy is bound to; it stays null until i5 runs, and i5 returns early once
   * it is set, so binding happens at most once.
   */
  private ProxyState<CnamModel> proxyState;

  Q1_2()
  {
    this.proxyState.p();
  }

  /**
   * Creates a new row from the source's id and cnam and returns a proxy bound to it. The map pairs
   * each source with its copy, so a source already copied in the same operation returns its
   * earlier proxy instead of a second row.
   */
  public static CnamModel copy(Realm paramRealm, b_2 paramCnamModelColumnInfo, CnamModel paramCnamModel, boolean paramBoolean, Map<RealmModel, RealmObjectProxy> paramMap, Set<ImportFlag> paramSet)
  {
    RealmObjectProxy localRealmObjectProxy = paramMap.get(paramCnamModel);
    if (localRealmObjectProxy != null)
      return (CnamModel)localRealmObjectProxy;
    Table localTable = paramRealm.A4(CnamModel.class);
    OsObjectBuilder localOsObjectBuilder = new OsObjectBuilder(localTable, paramSet);
    localOsObjectBuilder.A4(paramCnamModelColumnInfo.idColumnKey, paramCnamModel.getId());
    localOsObjectBuilder.A4(paramCnamModelColumnInfo.cnamColumnKey, paramCnamModel.getCnam());
    Q1_2 localCnamModelRealmProxy = createProxyFromRow(paramRealm, localOsObjectBuilder.I4());
    // Recording the pair here is what lets later lookups in the same operation hit the check at
    // the top.
    paramMap.put(paramCnamModel, localCnamModelRealmProxy);
    return localCnamModelRealmProxy;
  }

  /**
   * Returns the object itself when it is already a proxy of a realm at the same path. Otherwise,
   * with paramBoolean set and a row with the same id present, it overwrites that row through
   * update. In every other case it falls through to copy.
   */
  public static CnamModel copyOrUpdate(Realm paramRealm, b_2 paramCnamModelColumnInfo, CnamModel paramCnamModel, boolean paramBoolean, Map<RealmModel, RealmObjectProxy> paramMap, Set<ImportFlag> paramSet)
  {
    if ((paramCnamModel instanceof RealmObjectProxy) && (!RealmObject.v7(paramCnamModel)))
    {
      RealmObjectProxy localRealmObjectProxy = (RealmObjectProxy)paramCnamModel;
      if (localRealmObjectProxy.E2().f() != null)
      {
        BaseRealm localBaseRealm = localRealmObjectProxy.E2().f();
        // A proxy whose realm has a different s value is refused before anything is written.
        if (localBaseRealm.s != paramRealm.s)
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        // Same path means the object is already stored here, so nothing is copied.
        if (localBaseRealm.getPath().equals(paramRealm.getPath()))
          return paramCnamModel;
      }
    }
    BaseRealm.RealmObjectContext localObjectContext = BaseRealm.s0.get();
    RealmObjectProxy localRealmObjectProxy = paramMap.get(paramCnamModel);
    if (localRealmObjectProxy != null)
      return (CnamModel)localRealmObjectProxy;
    Q1_2 localCnamModelRealmProxy = null;
    boolean bool1;
    if (paramBoolean)
    {
      Table localTable = paramRealm.A4(CnamModel.class);
      long l = localTable.w(paramCnamModelColumnInfo.idColumnKey, paramCnamModel.getId());
      // The code takes -1 to mean no row has this id, which turns the update branch off and sends
      // the object to copy.
      if (l == -1L)
      {
        bool1 = false;
      }
      else
      {
        // The proxy for the found row is built between g and a on the shared context, and the
        // finally makes a run even if g or construction throws.
        try
        {
          localObjectContext.g(paramRealm, localTable.U(l), paramCnamModelColumnInfo, false, Collections.emptyList());
          localCnamModelRealmProxy = new Q1_2();
          paramMap.put(paramCnamModel, localCnamModelRealmProxy);
        }
        finally
        {
          localObjectContext.a();
        }
        bool1 = paramBoolean;
      }
    }
    else
    {
      bool1 = paramBoolean;
    }
    // Example: paramBoolean true and id "x" already stored makes update write onto that row and
    // return the proxy built above. With id "x" absent, copy inserts a new row.
    if (bool1)
      return update(paramRealm, paramCnamModelColumnInfo, localCnamModelRealmProxy, paramCnamModel, paramMap, paramSet);
    return copy(paramRealm, paramCnamModelColumnInfo, paramCnamModel, paramBoolean, paramMap, paramSet);
  }

  public static b_2 createColumnInfo(OsSchemaInfo paramOsSchemaInfo)
  {
    return new b_2(paramOsSchemaInfo);
  }

  /**
   * Builds a plain CnamModel holding the source's current id and cnam. paramInt1 is the current
   * depth and paramInt2 the limit, so a deeper call or a null source yields null. The cache keeps
   * one copy per source. A copy cached at the same or a shallower depth is returned as is. One
   * cached deeper is refilled and its depth lowered: cached at 3, asked at 1 gives a refill with a
   * set to 1.
   */
  public static CnamModel createDetachedCopy(CnamModel paramCnamModel, int paramInt1, int paramInt2, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> paramMap)
  {
    if ((paramInt1 > paramInt2) || (paramCnamModel == null))
      return null;
    RealmObjectProxy.CacheData localCacheData = paramMap.get(paramCnamModel);
    CnamModel localCnamModel;
    if (localCacheData == null)
    {
      localCnamModel = new CnamModel();
      paramMap.put(paramCnamModel, new RealmObjectProxy.CacheData<RealmModel>(paramInt1, localCnamModel));
    }
    else
    {
      if (paramInt1 >= localCacheData.a)
        return (CnamModel)localCacheData.b;
      localCnamModel = (CnamModel)localCacheData.b;
      localCacheData.a = paramInt1;
    }
    Realm localRealm = (Realm)((RealmObjectProxy)paramCnamModel).E2().f();
    localCnamModel.setId(paramCnamModel.getId());
    localCnamModel.setCnam(paramCnamModel.getCnam());
    return localCnamModel;
  }

  /**
   * Describes the expected CnamModel table with two string properties, id and cnam. Other methods
   * treat id as the primary key, and setCnam rejects null for cnam.
   */
  private static OsObjectSchemaInfo createExpectedSchemaInfo()
  {
    OsObjectSchemaInfo.Builder localBuilder1 = new OsObjectSchemaInfo.Builder("", "CnamModel", false, 2, 0);
    RealmFieldType localRealmFieldType1 = RealmFieldType.STRING;
    RealmFieldType localRealmFieldType2 = RealmFieldType.STRING;
    localBuilder1.d("", "id", localRealmFieldType1, true, false, true);
    localBuilder1.d("", "cnam", localRealmFieldType2, false, false, true);
    return localBuilder1.g();
  }

  /**
   * With paramBoolean set and a non-null JSON id matching a row, a proxy is bound to that row.
   * Otherwise the proxy comes from L3 with the JSON id, or with null when the id is JSON null. A
   * missing "id" key throws only when no existing row was found.
   */
  public static CnamModel createOrUpdateUsingJsonObject(Realm paramRealm, JSONObject paramJSONObject, boolean paramBoolean)
    throws JSONException
  {
    List localList = Collections.emptyList();
    Q1_2 localCnamModelRealmProxy = null;
    if (paramBoolean)
    {
      Table localTable = paramRealm.A4(CnamModel.class);
      long l2 = ((b_2)paramRealm.W().j(CnamModel.class)).idColumnKey;
      long l1;
      if (!paramJSONObject.isNull("id"))
        l1 = localTable.w(l2, paramJSONObject.getString("id"));
      else
        l1 = -1L;
      if (l1 != -1L)
      {
        BaseRealm.RealmObjectContext localObjectContext = BaseRealm.s0.get();
        try
        {
          localObjectContext.g(paramRealm, localTable.U(l1), paramRealm.W().j(CnamModel.class), false, Collections.emptyList());
          localCnamModelRealmProxy = new Q1_2();
        }
        finally
        {
          localObjectContext.a();
        }
      }
    }
    if (localCnamModelRealmProxy == null)
    {
      if (!paramJSONObject.has("id"))
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      if (paramJSONObject.isNull("id"))
        localCnamModelRealmProxy = (Q1_2)paramRealm.L3(CnamModel.class, null, true, localList);
      else
        localCnamModelRealmProxy = (Q1_2)paramRealm.L3(CnamModel.class, paramJSONObject.getString("id"), true, localList);
    }
    // cnam is written only when the key is present, so an absent key leaves a found row's value
    // untouched.
    if (paramJSONObject.has("cnam"))
    {
      // This path reaches setCnam(null), which throws IllegalArgumentException because cnam may
      // not be null.
      if (paramJSONObject.isNull("cnam"))
        localCnamModelRealmProxy.setCnam(null);
      else
        localCnamModelRealmProxy.setCnam(paramJSONObject.getString("cnam"));
    }
    return localCnamModelRealmProxy;
  }

  /**
   * Reads one JSON object into an unmanaged CnamModel, then hands it to H2 on the realm. Unknown
   * keys are skipped. Flag i records whether id appeared, even as null, and a missing id throws
   * only after the whole object has been consumed.
   */
  @TargetApi(11)
  public static CnamModel createUsingJsonStream(Realm paramRealm, JsonReader paramJsonReader)
    throws IOException
  {
    CnamModel localCnamModel = new CnamModel();
    int i = 0;
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext())
    {
      String str = paramJsonReader.nextName();
      if (str.equals("id"))
      {
        if (paramJsonReader.peek() != JsonToken.NULL)
        {
          localCnamModel.setId(paramJsonReader.nextString());
        }
        else
        {
          // skipValue consumes the null token so the reader moves on to the next name.
          paramJsonReader.skipValue();
          localCnamModel.setId(null);
        }
        i = 1;
      }
      else if (str.equals("cnam"))
      {
        if (paramJsonReader.peek() != JsonToken.NULL)
        {
          localCnamModel.setCnam(paramJsonReader.nextString());
        }
        else
        {
          paramJsonReader.skipValue();
          localCnamModel.setCnam(null);
        }
      }
      else
        paramJsonReader.skipValue();
    }
    paramJsonReader.endObject();
    if (i == 0)
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    return paramRealm.H2(localCnamModel);
  }

  public static OsObjectSchemaInfo getSchemaInfo()
  {
    return schemaInfo;
  }

  public static String getSimpleClassName()
  {
    return "CnamModel";
  }

  /**
   * Writes one object through native Table calls without building proxies. It returns the row key
   * and also stores it in the map. A proxy already in a realm at this path just returns its
   * existing key. A null id skips the lookup and goes straight to row creation.
   */
  public static long insert(Realm paramRealm, CnamModel paramCnamModel, Map<RealmModel, Long> paramMap)
  {
    if ((paramCnamModel instanceof RealmObjectProxy) && (!RealmObject.v7(paramCnamModel)) && (((RealmObjectProxy)paramCnamModel).E2().f() != null) && (((RealmObjectProxy)paramCnamModel).E2().f().getPath().equals(paramRealm.getPath())))
      return ((RealmObjectProxy)paramCnamModel).E2().g().getObjectKey();
    Table localTable = paramRealm.A4(CnamModel.class);
    long l1 = localTable.getNativePtr();
    b_2 localCnamModelColumnInfo = (b_2)paramRealm.W().j(CnamModel.class);
    long l2 = localCnamModelColumnInfo.idColumnKey;
    String str1 = paramCnamModel.getId();
    long l3;
    if (str1 != null)
      l3 = Table.nativeFindFirstString(l1, l2, str1);
    else
      l3 = -1L;
    // -1 from the lookup means no row has this id, so a new row is created with it as key.
    if (l3 == -1L)
      l3 = OsObject.createRowWithPrimaryKey(localTable, l2, str1);
    else
      Table.B0(str1);
    paramMap.put(paramCnamModel, l3);
    String str2 = paramCnamModel.getCnam();
    // A null cnam is not written, so the column keeps whatever the row had.
    if (str2 != null)
      Table.nativeSetString(l1, localCnamModelColumnInfo.cnamColumnKey, l3, str2, false);
    return l3;
  }

  /**
   * Applies the same per-object steps as insert, but fetches the table, native pointer and column
   * keys once for the whole iterator. Objects already in the map are skipped, so a duplicate in
   * the iterator, or one written earlier in the same operation, produces a single row.
   */
  public static void insertList(Realm paramRealm, Iterator<? extends RealmModel> paramIterator, Map<RealmModel, Long> paramMap)
  {
    Table localTable = paramRealm.A4(CnamModel.class);
    long l1 = localTable.getNativePtr();
    b_2 localCnamModelColumnInfo = (b_2)paramRealm.W().j(CnamModel.class);
    long l2 = localCnamModelColumnInfo.idColumnKey;
    while (paramIterator.hasNext())
    {
      CnamModel localCnamModel = (CnamModel)paramIterator.next();
      if (paramMap.containsKey(localCnamModel))
        continue;
      if ((localCnamModel instanceof RealmObjectProxy) && (!RealmObject.v7(localCnamModel)) && (((RealmObjectProxy)localCnamModel).E2().f() != null) && (((RealmObjectProxy)localCnamModel).E2().f().getPath().equals(paramRealm.getPath())))
      {
        paramMap.put(localCnamModel, ((RealmObjectProxy)localCnamModel).E2().g().getObjectKey());
        continue;
      }
      String str1 = localCnamModel.getId();
      long l3;
      if (str1 != null)
        l3 = Table.nativeFindFirstString(l1, l2, str1);
      else
        l3 = -1L;
      if (l3 == -1L)
        l3 = OsObject.createRowWithPrimaryKey(localTable, l2, str1);
      else
        Table.B0(str1);
      paramMap.put(localCnamModel, l3);
      String str2 = localCnamModel.getCnam();
      if (str2 != null)
        Table.nativeSetString(l1, localCnamModelColumnInfo.cnamColumnKey, l3, str2, false);
    }
  }

  /**
   * Works like insert, except that a null cnam is written as null instead of being skipped, so the
   * target row ends up matching the object.
   */
  public static long insertOrUpdate(Realm paramRealm, CnamModel paramCnamModel, Map<RealmModel, Long> paramMap)
  {
    if ((paramCnamModel instanceof RealmObjectProxy) && (!RealmObject.v7(paramCnamModel)) && (((RealmObjectProxy)paramCnamModel).E2().f() != null) && (((RealmObjectProxy)paramCnamModel).E2().f().getPath().equals(paramRealm.getPath())))
      return ((RealmObjectProxy)paramCnamModel).E2().g().getObjectKey();
    Table localTable = paramRealm.A4(CnamModel.class);
    long l1 = localTable.getNativePtr();
    b_2 localCnamModelColumnInfo = (b_2)paramRealm.W().j(CnamModel.class);
    long l2 = localCnamModelColumnInfo.idColumnKey;
    String str1 = paramCnamModel.getId();
    long l4;
    if (str1 != null)
      l4 = Table.nativeFindFirstString(l1, l2, str1);
    else
      l4 = -1L;
    // Example: id "a" found at key 7 gives l3 = 7, and that row's cnam is overwritten. Not found
    // gives the key of a newly created row.
    long l3 = l4 == -1L ? OsObject.createRowWithPrimaryKey(localTable, l2, str1) : l4;
    paramMap.put(paramCnamModel, l3);
    String str2 = paramCnamModel.getCnam();
    if (str2 != null)
      Table.nativeSetString(l1, localCnamModelColumnInfo.cnamColumnKey, l3, str2, false);
    else
      Table.nativeSetNull(l1, localCnamModelColumnInfo.cnamColumnKey, l3, false);
    return l3;
  }

  /**
   * Iterator form of insertOrUpdate, with the same map-based skipping of already handled objects
   * as insertList.
   */
  public static void insertOrUpdateList(Realm paramRealm, Iterator<? extends RealmModel> paramIterator, Map<RealmModel, Long> paramMap)
  {
    Table localTable = paramRealm.A4(CnamModel.class);
    long l1 = localTable.getNativePtr();
    b_2 localCnamModelColumnInfo = (b_2)paramRealm.W().j(CnamModel.class);
    long l2 = localCnamModelColumnInfo.idColumnKey;
    while (paramIterator.hasNext())
    {
      CnamModel localCnamModel = (CnamModel)paramIterator.next();
      if (paramMap.containsKey(localCnamModel))
        continue;
      if ((localCnamModel instanceof RealmObjectProxy) && (!RealmObject.v7(localCnamModel)) && (((RealmObjectProxy)localCnamModel).E2().f() != null) && (((RealmObjectProxy)localCnamModel).E2().f().getPath().equals(paramRealm.getPath())))
      {
        paramMap.put(localCnamModel, ((RealmObjectProxy)localCnamModel).E2().g().getObjectKey());
        continue;
      }
      String str1 = localCnamModel.getId();
      long l3;
      if (str1 != null)
        l3 = Table.nativeFindFirstString(l1, l2, str1);
      else
        l3 = -1L;
      if (l3 == -1L)
        l3 = OsObject.createRowWithPrimaryKey(localTable, l2, str1);
      paramMap.put(localCnamModel, l3);
      String str2 = localCnamModel.getCnam();
      if (str2 != null)
      {
        Table.nativeSetString(l1, localCnamModelColumnInfo.cnamColumnKey, l3, str2, false);
        // continue stands in for an else, so nativeSetNull below runs only when cnam is null.
        continue;
      }
      Table.nativeSetNull(l1, localCnamModelColumnInfo.cnamColumnKey, l3, false);
    }
  }

  /**
   * i5 reads realm, row and column keys from the thread-local context. That is why g is called
   * with this row before construction and a after it.
   */
  static Q1_2 createProxyFromRow(BaseRealm paramBaseRealm, Row paramRow)
  {
    BaseRealm.RealmObjectContext localObjectContext = BaseRealm.s0.get();
    localObjectContext.g(paramBaseRealm, paramRow, paramBaseRealm.W().j(CnamModel.class), false, Collections.emptyList());
    Q1_2 localCnamModelRealmProxy = new Q1_2();
    localObjectContext.a();
    return localCnamModelRealmProxy;
  }

  /**
   * Puts the source's id and cnam into a builder for the table and calls L4. It returns the
   * existing proxy paramCnamModel1, not a new object.
   */
  static CnamModel update(Realm paramRealm, b_2 paramCnamModelColumnInfo, CnamModel paramCnamModel1, CnamModel paramCnamModel2, Map<RealmModel, RealmObjectProxy> paramMap, Set<ImportFlag> paramSet)
  {
    Table localTable = paramRealm.A4(CnamModel.class);
    OsObjectBuilder localOsObjectBuilder = new OsObjectBuilder(localTable, paramSet);
    localOsObjectBuilder.A4(paramCnamModelColumnInfo.idColumnKey, paramCnamModel2.getId());
    localOsObjectBuilder.A4(paramCnamModelColumnInfo.cnamColumnKey, paramCnamModel2.getCnam());
    localOsObjectBuilder.L4();
    return paramCnamModel1;
  }

  /**
   * Lets the static helpers reach another proxy's realm and row through the RealmObjectProxy
   * interface.
   */
  @Override
  public ProxyState<?> E2()
  {
    return this.proxyState;
  }

  @Override
  public String getId()
  {
    this.proxyState.f().l();
    return this.proxyState.g().getString(this.columnInfo.idColumnKey);
  }

  /**
   * When proxyState.i() is true the call is ignored. Otherwise it throws, because id is the
   * primary key and may not change once the row exists.
   */
  @Override
  public void setId(String paramString)
  {
    if (this.proxyState.i())
      return;
    this.proxyState.f().l();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  /**
   * Two proxies are equal only when all of these match: realm path, B0 result, version ID, the
   * table's P() value and the object key. The same row seen at different versions therefore
   * compares unequal.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if ((paramObject == null) || (getClass() != paramObject.getClass()))
      return false;
    Q1_2 localCnamModelRealmProxy = (Q1_2)paramObject;
    BaseRealm localBaseRealm1 = this.proxyState.f();
    BaseRealm localBaseRealm2 = localCnamModelRealmProxy.proxyState.f();
    String str1 = localBaseRealm1.getPath();
    String str2 = localBaseRealm2.getPath();
    if (str1 != null ? !str1.equals(str2) : str2 != null)
      return false;
    if (localBaseRealm1.B0() != localBaseRealm2.B0())
      return false;
    if (!localBaseRealm1.x.getVersionID().equals(localBaseRealm2.x.getVersionID()))
      return false;
    String str3 = this.proxyState.g().getTable().P();
    String str4 = localCnamModelRealmProxy.proxyState.g().getTable().P();
    if (str3 != null ? !str3.equals(str4) : str4 != null)
      return false;
    return this.proxyState.g().getObjectKey() == localCnamModelRealmProxy.proxyState.g().getObjectKey();
  }

  @Override
  public int hashCode()
  {
    String str1 = this.proxyState.f().getPath();
    String str2 = this.proxyState.g().getTable().P();
    long l = this.proxyState.g().getObjectKey();
    // Mixes the path, the table's P() value and the object key with the usual 31 multiplier. The
    // key is folded to 32 bits by xoring its high half into its low half. Each part also appears
    // in equals, so equal proxies get equal hashes.
    return ((527 + (str1 != null ? str1.hashCode() : 0)) * 31 + (str2 != null ? str2.hashCode() : 0)) * 31
        + (int)(l >>> 32 ^ l);
  }

  /**
   * Copies column keys and four values from the thread-local context into a new ProxyState. It
   * must run while the context holds this row's data, that is between g and a in the helpers
   * above.
   */
  @Override
  public void i5()
  {
    if (this.proxyState != null)
      return;
    BaseRealm.RealmObjectContext localObjectContext = BaseRealm.s0.get();
    this.columnInfo = ((b_2)localObjectContext.c());
    this.proxyState = new ProxyState<CnamModel>(this);
    this.proxyState.r(localObjectContext.e());
    this.proxyState.s(localObjectContext.f());
    this.proxyState.o(localObjectContext.b());
    this.proxyState.q(localObjectContext.d());
  }

  /**
   * When proxyState.i() is true, the call returns unless d() is also true, and then writes through
   * the table's y0 using the row key. Otherwise it calls l on the realm and sets the string on the
   * row. Both paths reject null with IllegalArgumentException.
   */
  @Override
  public void setCnam(String paramString)
  {
    if (this.proxyState.i())
    {
      if (!this.proxyState.d())
        return;
      Row localRow = this.proxyState.g();
      if (paramString == null)
        throw new IllegalArgumentException("Trying to set non-nullable field 'cnam' to null.");
      localRow.getTable().y0(this.columnInfo.cnamColumnKey, localRow.getObjectKey(), paramString, true);
      return;
    }
    this.proxyState.f().l();
    if (paramString == null)
      throw new IllegalArgumentException("Trying to set non-nullable field 'cnam' to null.");
    this.proxyState.g().setString(this.columnInfo.cnamColumnKey, paramString);
  }

  @Override
  public String getCnam()
  {
    this.proxyState.f().l();
    return this.proxyState.g().getString(this.columnInfo.cnamColumnKey);
  }

  /**
   * Holds the keys of the two columns, looked up by name in the CnamModel schema. c and the copy
   * constructor clone an instance, and d copies both keys from one instance into another.
   */
  static final class b_2 extends ColumnInfo
  {
    long idColumnKey;
    long cnamColumnKey;

    b_2(OsSchemaInfo paramOsSchemaInfo)
    {
      super(2);
      OsObjectSchemaInfo localOsObjectSchemaInfo = paramOsSchemaInfo.b("CnamModel");
      this.idColumnKey = b("id", "id", localOsObjectSchemaInfo);
      this.cnamColumnKey = b("cnam", "cnam", localOsObjectSchemaInfo);
    }

    b_2(ColumnInfo paramColumnInfo, boolean paramBoolean)
    {
      super(paramColumnInfo, paramBoolean);
      // Takes both keys from the source instance through d.
      d(paramColumnInfo, this);
    }

    @Override
    protected final ColumnInfo c(boolean paramBoolean)
    {
      return new b_2(this, paramBoolean);
    }

    @Override
    protected final void d(ColumnInfo paramColumnInfo1, ColumnInfo paramColumnInfo2)
    {
      b_2 localCnamModelColumnInfo1 = (b_2)paramColumnInfo1;
      b_2 localCnamModelColumnInfo2 = (b_2)paramColumnInfo2;
      localCnamModelColumnInfo2.idColumnKey = localCnamModelColumnInfo1.idColumnKey;
      localCnamModelColumnInfo2.cnamColumnKey = localCnamModelColumnInfo1.cnamColumnKey;
    }
  }

  /**
   * Table name matching the class name passed to the schema lookups above.
   */
  public static final class a_2
  {
    public static final String TABLE_NAME = "CnamModel";
  }
}
