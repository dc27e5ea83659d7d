#!/usr/bin/env python3
"""Android build step for a Maven build, run by exec-maven-plugin in generate-sources.

Input:  target/aars/compile/*.aar and target/aars/test/*.aar (maven-dependency-plugin copy-dependencies,
        useSubDirectoryPerScope), src/main/AndroidManifest.xml, src/main/res, src/main/assets.
Output:
  target/classes/            classes.jar (+ libs/*.jar) of every compile-scope AAR, unpacked
  target/test-classes/       the same for test-scope AARs, plus com/android/tools/test_config.properties
  target/android/aar/<aar>/  each AAR's res/ (rewritten for Debian's aapt, see rewrite_res) and manifest
  target/android/AndroidManifest.xml   merged manifest (app + every AAR's components/permissions)
  target/android/resources.ap_         resource APK linked by aapt2 (for Robolectric binary resources)
  target/android/R.txt                 the app's symbol table (aapt2 --output-text-symbols)
  target/android/assets/               the compile AARs' assets with src/main/assets over them
  target/generated-sources/r/          R.java for the app package (aapt2) and for every AAR's package
                                       (from the AAR's R.txt, values from the app table)
  target/test-classes/com/android/tools/test_config.properties   tells Robolectric where all that is
  target/src-main/                     the sources that the build compiles: src/main/java and stubs/, less the
                                       files that build/excluded.txt names (symbolic links)
Resource ids: every id of the first commit's src/main/java/ru/bravilor/R.java (build/r-to-stable-ids.py), res/values/public.xml
(+ optional src/main/stable-ids.txt) -> aapt2 --stable-ids, so the numbers that the code holds as literals keep their values.
Packages: the manifest's package (application id su.art.bravilor) names the resource table; R is made in APP_PACKAGE.
Env: AAPT2, FRAMEWORK_RES.
Steps are skipped when their inputs are older than their outputs (stamp files), so a second
`mvn test` does not redo them.
"""
import glob, os, re, shutil, subprocess, sys, time, zipfile, hashlib

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(base, 'target')
AND = os.path.join(T, 'android')
GEN = os.path.join(T, 'generated-sources', 'r')
APP_PKG = os.environ.get('APP_PACKAGE', 'ru.bravilor')
APP_ID = re.search(r'package="([^"]+)"', open(os.path.join(base, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()).group(1)
R_JAVA = os.path.join(base, 'src/main/java', *APP_PKG.split('.'), 'R.java')
AAPT2 = os.environ.get('AAPT2', 'aapt2')
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
t0 = time.time()


def log(*a):
    print('[android-prep %5.1fs]' % (time.time() - t0), *a, flush=True)


def aars(scope):
    return sorted(glob.glob(os.path.join(T, 'aars', scope, '*.aar')))


def stamp_ok(stamp, inputs):
    if not os.path.exists(stamp):
        return False
    key = hashlib.sha1('\n'.join(f'{p}:{os.path.getsize(p)}:{os.path.getmtime(p)}' for p in inputs).encode()).hexdigest()
    return open(stamp).read() == key


def stamp_write(stamp, inputs):
    key = hashlib.sha1('\n'.join(f'{p}:{os.path.getsize(p)}:{os.path.getmtime(p)}' for p in inputs).encode()).hexdigest()
    open(stamp, 'w').write(key)


# ---------------------------------------------------------------- 1. AAR classes -> class folders
def unpack_classes(scope, dest):
    files = aars(scope)
    stamp = os.path.join(T, f'.aar-classes-{scope}.stamp')
    if stamp_ok(stamp, files):
        log(f'{scope} AAR classes up to date'); return
    os.makedirs(dest, exist_ok=True)
    n = 0
    for a in files:
        name = os.path.basename(a)[:-4]
        with zipfile.ZipFile(a) as z:
            jars = [e for e in z.namelist() if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar'))]
            for j in jars:
                import io
                with zipfile.ZipFile(io.BytesIO(z.read(j))) as jz:
                    for e in jz.infolist():
                        fn = e.filename
                        if e.is_dir() or fn == 'module-info.class' or fn.startswith('META-INF/versions/'):
                            continue
                        if re.match(r'META-INF/.*\.(SF|RSA|DSA|MF)$', fn):
                            continue
                        if fn.startswith('META-INF/') and fn.endswith('.kotlin_module'):
                            # equal module names in two AARs would overwrite each other; Kotlin needs all of them
                            fn = 'META-INF/%s__%s__%s' % (name, os.path.basename(j)[:-4], os.path.basename(fn))
                        out = os.path.join(dest, fn)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(jz.read(e))
                        n += 1
    stamp_write(stamp, files)
    log(f'unpacked {n} files of {len(files)} {scope} AARs into {os.path.relpath(dest, base)}')


# ---------------------------------------------------------------- 2. AAR res + manifest, rewritten
def rewrite_res(root):
    """Make AAR resources (built by aapt2 for API 34/35) acceptable to Debian's aapt (AOSP 10)."""
    macros = {}
    for f in glob.glob(root + '/*/res/values*/*.xml'):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for d in glob.glob(root + '/*/res/*'):
        q = re.search(r'-v(\d+)', os.path.basename(d))
        if q and int(q.group(1)) > 29:          # API 30+ qualifiers are unknown to aapt 10
            shutil.rmtree(d)
    for f in glob.glob(root + '/*/res/*/*.xml'):
        s = open(f, encoding='utf-8').read(); o = s
        folder = os.path.basename(os.path.dirname(f))
        if folder.startswith('values'):
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
            s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                       r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
            s = re.sub(r'<attr name="android:lStar"\s*/>', '', s)
        for _ in range(3):
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'\s(android:|app:)?lStar="[^"]*"', '', s)
        if folder.startswith('layout'):
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def extract_res():
    files = aars('compile') + aars('test')
    out = os.path.join(AND, 'aar')
    stamp = os.path.join(T, '.aar-res.stamp')
    if stamp_ok(stamp, files):
        log('AAR res up to date')
    else:
        shutil.rmtree(out, ignore_errors=True)
        shutil.rmtree(os.path.join(AND, 'assets'), ignore_errors=True)
        for a in files:
            name = os.path.basename(a)[:-4]
            with zipfile.ZipFile(a) as z:
                for e in z.namelist():
                    if e == 'AndroidManifest.xml' or e == 'R.txt' or (e.startswith('res/') and not e.endswith('/')):
                        z.extract(e, os.path.join(out, name))
                    elif e.startswith('assets/') and not e.endswith('/') and a in aars('compile'):
                        z.extract(e, AND)   # the libraries' assets, merged as the Android build does
        rewrite_res(out)
        stamp_write(stamp, files)
        log(f'extracted + rewrote res of {len(files)} AARs')
    libs = []
    for a in files:
        name = os.path.basename(a)[:-4]
        d = os.path.join(out, name)
        man = os.path.join(d, 'AndroidManifest.xml')
        pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1) if os.path.exists(man) else None
        res = os.path.join(d, 'res')
        libs.append((name, pkg, man if os.path.exists(man) else None,
                     res if os.path.isdir(res) and os.listdir(res) else None))
    return libs


# ---------------------------------------------------------------- 3. manifest merge (simple)
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
A_NAME = '{%s}name' % ANDROID_NS


def merge_manifest(libs):
    """Copies every AAR's <uses-permission> and <application> children (activity, provider, service,
    receiver, meta-data...) into the app manifest; ${applicationId} -> app package; relative class names
    made absolute with the AAR's package; the first element of a name wins, taking the <meta-data> children of the
    later ones (as Firebase's ComponentDiscoveryService gathers its registrars); no tools:node."""
    import xml.etree.ElementTree as ET
    ET.register_namespace('android', ANDROID_NS); ET.register_namespace('tools', TOOLS_NS)
    app = ET.parse(os.path.join(base, 'src/main/AndroidManifest.xml')).getroot()
    application = app.find('application')
    seen = {(e.tag, e.get(A_NAME)): e for e in list(app) + list(application)}
    added = perms = 0
    for name, pkg, man, res in libs:
        if not man:
            continue
        m = ET.fromstring(open(man, encoding='utf-8').read().replace('${applicationId}', APP_ID))
        for e in m.findall('uses-permission'):
            if ('uses-permission', e.get(A_NAME)) not in seen:
                seen[('uses-permission', e.get(A_NAME))] = e; app.insert(0, e); perms += 1
        la = m.find('application')
        if la is None:
            continue
        for e in list(la):
            if e.tag == 'property':      # API 31 element; aapt2 10 rejects it
                continue
            n = e.get(A_NAME)
            if n and n.startswith('.'):
                n = pkg + n; e.set(A_NAME, n)
            if (e.tag, n) in seen:
                first = seen[(e.tag, n)]
                have = {m.get(A_NAME) for m in first.findall('meta-data')}
                first.extend(m for m in e.findall('meta-data') if m.get(A_NAME) not in have)
                continue
            seen[(e.tag, n)] = e; application.append(e); added += 1
    out = os.path.join(AND, 'AndroidManifest.xml')
    import io
    buf = io.BytesIO(); ET.ElementTree(app).write(buf, encoding='utf-8', xml_declaration=True)
    if not os.path.exists(out) or open(out, 'rb').read() != buf.getvalue():   # keep mtime when unchanged
        open(out, 'wb').write(buf.getvalue())
    log(f'merged manifest: {added} components, {perms} permissions from AARs')
    return out


# ---------------------------------------------------------------- 4. aapt link
def app_res_inputs():
    app_res = os.path.join(base, 'src/main/res')
    return app_res, sorted(p for p in glob.glob(app_res + '/**', recursive=True) if os.path.isfile(p))


def public_to_stable_ids(app_res, out):
    """<public type name id> of res/values*/public.xml (+ src/main/stable-ids.txt if present) -> aapt2 --stable-ids.
    aapt2 10 honours public.xml ids too, but a pinned attr then splits the attr type in two (0x7f03 + 0x7f04);
    --stable-ids does not, so public.xml is left out of the compiled app res and fed as stable ids."""
    lines = []
    for f in glob.glob(app_res + '/values*/public.xml'):
        for m in re.finditer(r'<public\s+([^>]*?)/>', open(f, encoding='utf-8').read()):
            a = dict(re.findall(r'(\w+)="([^"]*)"', m.group(1)))
            if 'id' in a:
                lines.append(f"{APP_ID}:{a['type']}/{a['name']} = {a['id']}")
    if os.path.exists(R_JAVA):
        r = run([sys.executable, os.path.join(base, 'build', 'r-to-stable-ids.py'), R_JAVA, APP_ID], 'r-to-stable-ids')
        lines += r.stdout.splitlines()
    extra = os.path.join(base, 'src/main/stable-ids.txt')
    if os.path.exists(extra):
        lines += [l.strip() for l in open(extra) if l.strip() and not l.startswith('#')]
    open(out, 'w').write('\n'.join(lines) + '\n')
    return len(lines)


def run(cmd, what):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-20000:] + r.stderr[-20000:])
        sys.exit(f'{what} failed: ' + ' '.join(cmd)[:2000])
    return r


def unwrap_data_binding(res):
    """A data-binding layout (<layout> root with <data>) becomes the plain layout that the data-binding build
    step gives aapt: the wrapper and <data> go, the wrapper's xmlns attributes move onto the root view."""
    for f in glob.glob(res + '/layout*/*.xml'):
        s = open(f, encoding='utf-8').read()
        m = re.search(r'<layout ([^>]*)>', s)
        if m:
            s = re.sub(r'<data>.*?</data>', '', s.replace(m.group(0), '').replace('</layout>', ''), flags=re.S)
            s = re.sub(r'^((?:<\?xml[^>]*\?>)?(?:\s|<!--.*?-->)*<[\w.]+)', lambda x: x.group(1) + ' ' + m.group(1), s, count=1, flags=re.S)
            open(f, 'w', encoding='utf-8').write(s)


def aapt2(libs, manifest):
    from concurrent.futures import ThreadPoolExecutor
    app_res, app_files = app_res_inputs()
    apk = os.path.join(AND, 'resources.ap_')
    flat = os.path.join(AND, 'flat'); os.makedirs(flat, exist_ok=True)
    inputs = [manifest] + app_files + aars('compile') + aars('test') + [R_JAVA] * os.path.exists(R_JAVA)
    stamp = os.path.join(T, '.aapt.stamp')
    if stamp_ok(stamp, inputs) and os.path.exists(apk):
        log('aapt2 outputs up to date'); return apk
    # app res without public.xml (its ids go in as --stable-ids)
    app_copy = os.path.join(AND, 'app-res')
    shutil.rmtree(app_copy, ignore_errors=True)
    os.makedirs(app_res, exist_ok=True)
    shutil.copytree(app_res, app_copy, ignore=shutil.ignore_patterns('public.xml'))
    unwrap_data_binding(app_copy)
    ids = os.path.join(AND, 'stable-ids.txt')
    n_ids = public_to_stable_ids(app_res, ids)
    jobs = [(name, res) for name, _, _, res in libs if res] + [('app', app_copy)]

    def comp(job):
        name, res = job
        out = os.path.join(flat, name + '.zip')
        if name != 'app' and os.path.exists(out) and os.path.getmtime(out) >= os.path.getmtime(res):
            return out
        run([AAPT2, 'compile', '--dir', res, '-o', out], 'aapt2 compile ' + name)
        return out
    with ThreadPoolExecutor(os.cpu_count() or 2) as ex:
        flats = list(ex.map(comp, jobs))
    log(f'aapt2 compile: {len(flats)} res folders')
    shutil.rmtree(GEN, ignore_errors=True); os.makedirs(GEN)
    cmd = [AAPT2, 'link', '-o', apk, '-I', FRAMEWORK, '--manifest', manifest,
           '--java', GEN, '--custom-package', APP_PKG, '--output-text-symbols', os.path.join(AND, 'R.txt'),
           '--auto-add-overlay', '--no-version-vectors', '--stable-ids', ids,
           '--min-sdk-version', '21', '--target-sdk-version', '34']
    for f in flats:            # -R = overlay; later ones win, so the app's res go last
        cmd += ['-R', f]
    cmd += ['-A', merged_assets()]
    open(os.path.join(AND, 'aapt-cmd.txt'), 'w').write(' '.join(cmd).replace(' -', ' \\\n  -') + '\n')
    run(cmd, 'aapt2 link')
    gen_library_r(libs)
    nR = len(glob.glob(GEN + '/**/R.java', recursive=True))
    size = sum(os.path.getsize(p) for p in glob.glob(GEN + '/**/R.java', recursive=True))
    stamp_write(stamp, inputs)
    log(f'aapt2 link: {apk} ({os.path.getsize(apk)//1024} KB), {n_ids} stable ids, {nR} R.java ({size//1024} KB)')
    return apk


def read_rtxt(path):
    """R.txt lines: 'int <type> <name> <value>' and 'int[] styleable <name> { v, v }'."""
    syms = {}
    for l in open(path, encoding='utf-8'):
        p = l.split(None, 3)
        if len(p) < 4:
            continue
        syms[(p[0], p[1], p[2])] = p[3].strip()
    return syms


def gen_library_r(libs):
    """One R class per AAR package with the symbols of that AAR's R.txt (what AGP does), values taken from
    the app's table (aapt --output-text-symbols). aapt's own --extra-packages would copy the whole table
    into every package instead. Symbols the app table lacks (resources of dropped -v30+ folders) get 0."""
    table = read_rtxt(os.path.join(AND, 'R.txt'))
    by_pkg = {}
    for name, pkg, man, res in libs:
        rt = os.path.join(AND, 'aar', name, 'R.txt')
        if not pkg or pkg == APP_PKG:
            continue
        d = by_pkg.setdefault(pkg, {})
        if os.path.exists(rt):
            d.update(read_rtxt(rt))
    missing = 0
    for pkg, syms in by_pkg.items():
        types = {}
        for (kind, typ, nm) in syms:
            v = table.get((kind, typ, nm))
            if v is None:
                missing += 1
                v = '{ }' if kind == 'int[]' else '0'
            types.setdefault(typ, []).append((kind, nm, v))
        out = [f'/* generated by android-prep.py from the AAR R.txt and the app table */\npackage {pkg};\n\npublic final class R {{\n  private R() {{}}']
        for typ in sorted(types):
            out.append(f'  public static final class {typ} {{\n    private {typ}() {{}}')
            for kind, nm, v in sorted(types[typ], key=lambda x: x[1]):
                if kind == 'int[]':
                    out.append(f'    public static final int[] {nm} = {v};')
                else:
                    out.append(f'    public static final int {nm} = {v};')
            out.append('  }')
        out.append('}\n')
        d = os.path.join(GEN, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out))
    log(f'library R classes: {len(by_pkg)} packages, {missing} symbols not in the app table (set to 0)')


def lay_sources():
    """src/main/java + stubs/ -> target/src-main as links, less the paths of build/excluded.txt (one a line,
    `path  reason`)."""
    listed = os.path.join(base, 'build', 'excluded.txt')
    out = {l.split()[0] for l in open(listed, encoding='utf-8') if l.strip() and not l.startswith('#')} \
        if os.path.exists(listed) else set()
    dest = os.path.join(T, 'src-main')
    shutil.rmtree(dest, ignore_errors=True)
    n = 0
    for root in ('src/main/java', 'stubs'):
        for p in glob.glob(os.path.join(base, root, '**', '*.*'), recursive=True):
            rel = os.path.relpath(p, base)
            if rel in out or not p.endswith(('.kt', '.java')):
                continue
            q = os.path.join(dest, os.path.relpath(p, os.path.join(base, root)))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            os.symlink(p, q); n += 1
    log(f'sources: {n} files in the build, {len(out)} left out')


def merged_assets():
    """target/android/assets: the compile AARs' assets (extract_res) with src/main/assets over them."""
    assets = os.path.join(AND, 'assets')
    os.makedirs(assets, exist_ok=True)
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        shutil.copytree(os.path.join(base, 'src/main/assets'), assets, dirs_exist_ok=True)
    return assets


def test_config(manifest, apk):
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    assets = merged_assets()
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={apk}\n'
                f'android_merged_assets={assets}\n'
                f'android_custom_package={APP_PKG}\n')


if __name__ == '__main__':
    os.makedirs(AND, exist_ok=True)
    unpack_classes('compile', os.path.join(T, 'classes'))
    unpack_classes('test', os.path.join(T, 'test-classes'))
    libs = extract_res()
    man = merge_manifest(libs)
    apk = aapt2(libs, man)
    test_config(man, apk)
    lay_sources()
    log('done')
