#!/usr/bin/env python3
"""Resources and sources for the build (called by tools/prepare.sh).

- Filters each AAR's res/ into target/aar-res/ so that Debian's aapt v1 accepts it.
- Runs aapt over src/main/res and those folders: target/app.ap_ (the resource table Robolectric reads)
  and the app's R.java.
- Lays out target/build-src: src/main/java and stubs/src less the checked-in R.java files and the files
  named in out-of-build.txt, plus the app R and an R for every other package that reads one (each of
  its classes extends the app's, so every package sees the one merged table).
- Writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP = 'org.fensatro.app'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
QUAL_TOO_NEW = re.compile(r'-v(3[0-9]|[4-9][0-9])\b')


def framework_attrs():
    out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


STAND_IN_ATTRS = set()


def filter_res(src, dst, known):
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*/*.xml')):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = val
    for folder in os.listdir(src):
        if QUAL_TOO_NEW.search(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', x)
            x = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), x)
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                       r'<item type="dimen" name="\1" format="fraction">\2</item>', x)
            if folder.startswith('values'):
                x = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', x)
                x = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', x)

                def styleable(m):
                    seen, out = set(), []
                    for line in m.group(0).split('\n'):
                        a = re.search(r'<attr name="([\w:]+)"', line)
                        if a:
                            n = a.group(1)
                            if n in seen:
                                continue
                            seen.add(n)
                            if n.startswith('android:') and n[8:] not in known:
                                line = line.replace(f'"{n}"', f'"android_{n[8:]}"')
                                STAND_IN_ATTRS.add(n[8:])
                        out.append(line)
                    return '\n'.join(out)
                x = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, x, flags=re.S)
                x = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                           lambda m: m.group(0) if m.group(1) in known else '', x)
            else:
                x = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', x)
                x = x.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(x)


def sources_needing_r(src_dirs):
    pkgs = set()
    for d in src_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if not f.endswith(('.kt', '.java')) or f == 'R.java':
                    continue
                t = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                imported = re.findall(r'^\s*import\s+([\w.]+)\.R\b', t, re.M)
                pkgs.update(imported)
                pkgs.update(p.rstrip('.') for p in re.findall(r'\b((?:[a-z]\w*\.)+)R\.[a-z]+\.', t))
                if m and not imported and re.search(r'(?<![\w.])R\.[a-z]+\.\w', t):
                    pkgs.add(m.group(1))
    return pkgs


def main():
    known = framework_attrs()
    res_dirs = [os.path.join(ROOT, 'src/main/res')]
    lib_pkgs = set()
    for d in sorted(glob.glob(os.path.join(T, 'aar-unpacked/*'))):
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m:
                lib_pkgs.add(m.group(1))
        old_support = os.path.basename(d).startswith('com.android.support.')  # androidx holds the same res
        if not old_support and os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            out = os.path.join(T, 'aar-res', os.path.basename(d))
            if not os.path.exists(out + '/.done'):
                shutil.rmtree(out, ignore_errors=True)
                filter_res(os.path.join(d, 'res'), out, known)
                open(out + '/.done', 'w').close()
            res_dirs.append(out)
    seen_enum_attrs = set()  # aapt v1 rejects a second top-level enum/flag attr of one name (exoplayer-ui, media3-ui)
    top_enum_attr = re.compile(r'\n    <attr[^>]*name="(\w+)"[^/>]*>\s*<(?:enum|flag).*?</attr>', re.S)
    for d in res_dirs[1:]:
        for f in sorted(glob.glob(os.path.join(d, 'values/*.xml'))):
            x = open(f, encoding='utf-8').read()
            y = top_enum_attr.sub(lambda m: '' if m.group(1) in seen_enum_attrs else m.group(0), x)
            seen_enum_attrs.update(top_enum_attr.findall(x))
            if y != x:
                open(f, 'w', encoding='utf-8').write(y)
    for d in res_dirs[1:]:  # attributes newer than the framework keep their styleable field names
        for f in glob.glob(os.path.join(d, 'values*/*.xml')):
            STAND_IN_ATTRS.update(re.findall(r'name="android_(\w+)"', open(f, encoding='utf-8').read()))
    stand_in = os.path.join(T, 'aar-res', '_stand-in-attrs')
    os.makedirs(os.path.join(stand_in, 'values'), exist_ok=True)
    open(os.path.join(stand_in, 'values', 'attrs.xml'), 'w').write(
        '<resources>\n' + ''.join(f'    <attr name="android_{a}" format="reference|color|dimension|float|integer|string|boolean"/>\n'
                                   for a in sorted(STAND_IN_ATTRS)) + '</resources>\n')
    res_dirs.append(stand_in)
    assets = os.path.join(T, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for a in [os.path.join(ROOT, 'src/main/assets')] + glob.glob(os.path.join(T, 'aar-unpacked/*/assets')):
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    rgen = os.path.join(T, 'r-gen')
    shutil.rmtree(rgen, ignore_errors=True)
    os.makedirs(rgen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-J', rgen,
           '-F', os.path.join(T, 'app.ap_'), '--output-text-symbols', T, '-A', assets]
    for d in res_dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    app_r_path = os.path.join(rgen, APP.replace('.', '/'), 'R.java')
    app_r = open(app_r_path).read().replace('public static final class', 'public static class')
    open(app_r_path, 'w').write(app_r)
    kinds = re.findall(r'public static class (\w+)', app_r)
    src_dirs = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs/src')]
    for pkg in sorted((lib_pkgs | sources_needing_r(src_dirs)) - {APP, 'android'}):
        body = ''.join(f'    public static class {k} extends {APP}.R.{k} {{}}\n' for k in kinds)
        path = os.path.join(rgen, pkg.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
    # the sources that are built
    build = os.path.join(T, 'build-src')
    shutil.rmtree(build, ignore_errors=True)
    out_list = set()
    for line in open(os.path.join(ROOT, 'out-of-build.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            out_list.add(line.split()[0])
    for d in src_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                s = os.path.join(root, f)
                rel = os.path.relpath(s, ROOT)
                if f == 'R.java' and d.endswith('src/main/java') or rel in out_list or not f.endswith(('.kt', '.java')):
                    continue
                dst = os.path.join(build, os.path.relpath(s, d))
                if os.path.exists(dst):
                    dst = dst[:-len(f)] + '_' + f
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.link(s, dst)
    shutil.copytree(rgen, build, dirs_exist_ok=True)
    cfg = os.path.join(T, 'generated-test-resources/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
        f'android_resource_apk={T}/app.ap_\n'
        f'android_merged_assets={assets}\n'
        f'android_custom_package={APP}\n')


if __name__ == '__main__':
    main()
